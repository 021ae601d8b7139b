/*
 * Field metadata by number, lite wire type and repetition, ordered against its own type.
 */
package app.proto;

import com.google.protobuf.WireFormat.FieldType;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
    int getNumber();

    FieldType getLiteType();

    boolean isRepeated();
}
