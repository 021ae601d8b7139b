package app.proto;

public final class ExtensionSchemas {

    public static final ExtensionSchema<?> LITE_SCHEMA = new LiteSchema();
    // Null when the full protobuf runtime is not on the classpath.
    public static final ExtensionSchema<?> FULL_SCHEMA = loadFullSchema();

    private static ExtensionSchema<?> loadFullSchema() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (ExtensionSchema<?>) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
