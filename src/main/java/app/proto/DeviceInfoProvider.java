/*
 * Supplies the DeviceInfo created at construction. DoubleCheck memoizes it, so each get returns
 * the same object, typed only as Object through the raw Provider.
 */
package app.proto;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class DeviceInfoProvider implements Provider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    public final Provider<DeviceInfo> delegate;

    public DeviceInfoProvider() {
        Provider source = InstanceFactory.create(new DeviceInfoSource());
        delegate = DoubleCheck.provider(source);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
