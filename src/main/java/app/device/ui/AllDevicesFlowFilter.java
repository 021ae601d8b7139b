/*
 * Combines a premium flag with a device list and yields the list the user may see. invoke builds a
 * fresh instance for each call, stores both inputs in its fields and runs invokeSuspend at once.
 * Nothing suspends and no state carries over between calls.
 */
package app.device.ui;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.oblelin.mibandfinder.app.device.DeviceViewModel$allDevices$1", f = "DeviceViewModel.kt", l = {}, m = "invokeSuspend")
public final class AllDevicesFlowFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean premium;
    public Object devices;

    public AllDevicesFlowFilter(Continuation<? super AllDevicesFlowFilter> continuation) {
        // Arity 3 matches the Function3 shape: flag, list, continuation.
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        boolean premium = this.premium;
        List devices = (List) this.devices;
        // Without premium a list with entries is cut to its first device.
        // Otherwise, including an empty list, it comes back unchanged.
        if (!premium && !devices.isEmpty()) {
            // For example, [A, B, C] with premium false yields the new one-element list [A]; the
            // same input with premium true is returned as the same list object.
            return CollectionsKt.listOf(CollectionsKt.first(devices));
        }
        return devices;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The cast unboxes the flag, so a null first argument throws NullPointerException here.
        boolean booleanValue = (Boolean) obj;
        List list = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        AllDevicesFlowFilter allDevicesFlowFilter = new AllDevicesFlowFilter(continuation);
        allDevicesFlowFilter.premium = booleanValue;
        allDevicesFlowFilter.devices = list;
        return allDevicesFlowFilter.invokeSuspend(Unit.INSTANCE);
    }
}
