/*
 * Holds a value that is always reported present. Equality, hash and text all go through that
 * value, so a null value makes them throw NullPointerException.
 */
package app.proto;

public final class Present<T> extends Maybe<T> {
    public final T value;

    public Present(T value) {
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Present) {
            Present<?> other = (Present<?>) obj;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adding a fixed nonzero constant keeps a Present's hash different from its value's own
        // hash.
        return 0x598df91c + value.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + value.toString() + ")";
    }
}
