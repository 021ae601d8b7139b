package app.proto;

import util.Providers;

public final class ConfigProvider implements Provider<ConfigSnapshot> {
    public static final ConfigProvider INSTANCE = new ConfigProvider();
    public final Provider<ConfigSnapshot> delegate;

    public ConfigProvider() {
        InstanceProvider source = new InstanceProvider<>(new ConfigSource());
        delegate = Providers.memoize(source);
    }

    @Override
    public ConfigSnapshot get() {
        return delegate.get();
    }

    // Reads the flag once; always reports true.
    public static boolean isReady() {
        INSTANCE.get().isEnabled();
        return true;
    }
}
