/*
 * A fieldless protobuf-lite message whose one default instance is created and registered during
 * class initialization, before getDefaultInstance can return it; newInstance gives
 * FieldlessMessage each fresh mutable instance.
 */
package app.proto;

/** A protobuf-lite message with no fields of its own. */
public final class RowMessage extends FieldlessMessage<RowMessage> {
    private static final RowMessage DEFAULT_INSTANCE = new RowMessage();

    static {
        registerDefaultInstance(RowMessage.class, DEFAULT_INSTANCE);
    }

    public static RowMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected RowMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected RowMessage newInstance() {
        return new RowMessage();
    }
}
