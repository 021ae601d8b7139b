/*
 * Merges and freezes a field at a raw offset; two shared implementations are created at class
 * load.
 */
package app.proto;

public abstract class UnsafeAccessor {
    public static final UnsafeAccessor INSTANCE;
    public static final UnsafeAccessor INSTANCE_ALT;

    static {
        INSTANCE = new FullListAccessor();
        INSTANCE_ALT = new LiteListAccessor();
    }

    public abstract <L> void mergeField(Object source, Object dest, long offset);

    public abstract void makeImmutable(Object object, long offset);
}
