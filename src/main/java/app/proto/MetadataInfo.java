/*
 * A message type with no fields: its single default instance is registered with
 * GeneratedMessageLite when the class loads, and the two overrides supply FieldlessMessage's
 * dynamicMethod with that instance and with fresh empty ones.
 */
package app.proto;

/** A protobuf-lite message with no fields of its own. */
public final class MetadataInfo extends FieldlessMessage<MetadataInfo> {
    private static final MetadataInfo DEFAULT_INSTANCE = new MetadataInfo();

    static {
        registerDefaultInstance(MetadataInfo.class, DEFAULT_INSTANCE);
    }

    public static MetadataInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected MetadataInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected MetadataInfo newInstance() {
        return new MetadataInfo();
    }
}
