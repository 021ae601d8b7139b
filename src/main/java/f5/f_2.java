package f5;

import app.encoding.FieldDescriptor;

import java.io.IOException;

/**
 * Every method returns f_2, so calls can be chained, and each may throw IOException.
 */
public interface f_2 {

    f_2 add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    f_2 add(FieldDescriptor fieldDescriptor, long value) throws IOException;

    f_2 add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    f_2 add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

}
