package app.proto;

import util.Providers;

public final class LazyVersionProvider implements Provider<VersionInfo> {
    public static final LazyVersionProvider INSTANCE = new LazyVersionProvider();
    public final Provider<VersionInfo> delegate;

    public LazyVersionProvider() {
        InstanceProvider source = new InstanceProvider<>(new ValueSource());
        delegate = Providers.memoize(source);
    }

    @Override
    public VersionInfo get() {
        return delegate.get();
    }
}
