package app.proto;

/** The schema of a message's extension fields, one kind per protobuf runtime (no member is called). */
public abstract class ExtensionSchema<T extends FieldDescriptor<T>> {
}
