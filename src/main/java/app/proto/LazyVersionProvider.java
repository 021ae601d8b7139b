/*
 * Supplies one VersionInfo. The source instance is created when the provider is constructed, and
 * DoubleCheck memoizes it, so repeated get calls return the same object.
 */
package app.proto;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class LazyVersionProvider implements Provider<VersionInfo> {
    public static final LazyVersionProvider INSTANCE = new LazyVersionProvider();
    public final Provider<VersionInfo> delegate;

    public LazyVersionProvider() {
        Provider source = InstanceFactory.create(new VersionInfoSource());
        delegate = DoubleCheck.provider(source);
    }

    @Override
    public VersionInfo get() {
        return delegate.get();
    }
}
