/*
 * Defines the sink an object encoder writes fields to: each add pairs a FieldDescriptor with a
 * value, and the int, long and boolean overloads let callers pass primitives without boxing.
 */
package app.encoding;

import java.io.IOException;

/**
 * Every method returns ObjectEncoderContext, so calls can be chained, and each may throw IOException.
 */
public interface ObjectEncoderContext {

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

}
