package app.proto;

/** The extension schema of the lite runtime. */
public final class LiteSchema<T extends FieldDescriptor<T>> extends ExtensionSchema<T> {
}
