/*
 * Keeps the remote binder and the descriptor passed to the protected constructor and returns them
 * unchanged. A subclass supplies both when it is built.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;

/** The base of a client-side Binder proxy: the remote object and its interface descriptor. */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return descriptor;
    }
}
