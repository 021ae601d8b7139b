/*
 * Supplies one shared ConfigSnapshot. The source object is created when the provider is
 * constructed and wrapped in Dagger's DoubleCheck, so every get returns that same instance.
 */
package app.proto;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class ConfigProvider implements Provider<ConfigSnapshot> {
    public static final ConfigProvider INSTANCE = new ConfigProvider();
    public final Provider<ConfigSnapshot> delegate;

    public ConfigProvider() {
        Provider source = InstanceFactory.create(new ConfigSource());
        delegate = DoubleCheck.provider(source);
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
