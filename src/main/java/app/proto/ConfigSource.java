/*
 * Always reports both configuration flags as set; it keeps no state.
 */
package app.proto;

/** The configuration flags that ConfigProvider hands out; the measurement flag store is absent, so both read as set. */
public final class ConfigSource implements ConfigSnapshot {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
