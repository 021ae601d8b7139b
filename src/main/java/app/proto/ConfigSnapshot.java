package app.proto;

public interface ConfigSnapshot {
    boolean isEnabled();

    boolean isValid();

    /** The flag as a value: whether it is enabled. */
    default Object readValue() {
        return isEnabled();
    }
}
