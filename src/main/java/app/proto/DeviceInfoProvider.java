package app.proto;

import util.Providers;

public final class DeviceInfoProvider implements Provider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    public final Provider<DeviceInfo> delegate;

    public DeviceInfoProvider() {
        InstanceProvider source = new InstanceProvider<>(new DeviceInfoSource());
        delegate = Providers.memoize(source);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
