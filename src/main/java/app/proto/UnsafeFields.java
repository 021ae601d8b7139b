/*
 * Loads the sun.misc.Unsafe instance once, during class initialization, for the list accessors'
 * raw field reads and writes. Any reflective failure becomes an IllegalStateException, so class
 * initialization fails instead of leaving UNSAFE null.
 */
package app.proto;

import java.lang.reflect.Field;

/** Reaches sun.misc.Unsafe through its theUnsafe field, the way protobuf's own runtime does. */
final class UnsafeFields {
    static final sun.misc.Unsafe UNSAFE = load();

    private UnsafeFields() {
    }

    private static sun.misc.Unsafe load() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
