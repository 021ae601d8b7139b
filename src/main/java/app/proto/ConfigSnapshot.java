package app.proto;

public interface ConfigSnapshot {
    boolean isEnabled();

    boolean isValid();
}
