/*
 * Another fieldless protobuf-lite message: the static block registers the shared default instance
 * when the class loads, and FieldlessMessage builds builders and mutable instances from
 * defaultInstance and newInstance.
 */
package app.proto;

/** A protobuf-lite message with no fields of its own. */
public final class Payload extends FieldlessMessage<Payload> {
    private static final Payload DEFAULT_INSTANCE = new Payload();

    static {
        registerDefaultInstance(Payload.class, DEFAULT_INSTANCE);
    }

    public static Payload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Payload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Payload newInstance() {
        return new Payload();
    }
}
