/*
 * Binder proxy for StringProvider that passes the base proxy a fixed interface descriptor.
 */
package app.proto;

import android.os.IBinder;
import ipc.BaseProxy;

public final class StringProviderProxy extends BaseProxy implements StringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
