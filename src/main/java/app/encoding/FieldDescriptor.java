/*
 * Names a field and carries extra properties keyed by class. Two descriptors are equal only when
 * both the name and the whole map match.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(final String name, final Map<Class<?>, Object> properties) {
        this.name = name;
        // The caller's map is stored as is, so equality and hashCode follow that map's current
        // contents.
        this.properties = properties;
    }

    public static FieldDescriptor of(final String name) {
        // The empty map is immutable, so a put on a descriptor made here throws
        // UnsupportedOperationException.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        final FieldDescriptor other = (FieldDescriptor) obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal descriptors hash alike.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the map's values are printed, not their class keys.
        return "FieldDescriptor{" +
                "name=" + this.name +
                ", properties=" + this.properties.values() +
                '}';
    }
}
