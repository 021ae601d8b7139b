package app.device.ui;

import e3.t_2;

import e8.q_2;

import java.util.List;

@a8.e_2(c = "com.oblelin.mibandfinder.app.device.DeviceViewModel$allDevices$1", f = "DeviceViewModel.kt", l = {}, m = "invokeSuspend")
public final class AllDevicesFlowFilter extends a8.h_2 implements q_2 {
    public boolean filterActive;
    public Object devices;

    public AllDevicesFlowFilter(y7.d_2<? super AllDevicesFlowFilter> continuation) {
        super(3, (y7.d_2) continuation);
    }

    @Override
    public final Object t(Object object) {
        t_2.k(object);
        boolean active = this.filterActive;
        List devices = (List) this.devices;
        // When the filter is off and the list has entries, it goes through w7.j_2.V and s2.a_2.C.
        // Otherwise, including an empty list, it comes back unchanged.
        if (!active && !devices.isEmpty()) {
            return s2.a_2.C(w7.j_2.V(devices));
        }
        return devices;
    }

    @Override
    public Object j(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        List list = (List) obj2;
        y7.d_2 continuation = (y7.d_2) obj3;
        // Each call gets a fresh instance, so separate invocations never share the two fields.
        AllDevicesFlowFilter allDevicesFlowFilter = new AllDevicesFlowFilter(continuation);
        allDevicesFlowFilter.filterActive = booleanValue;
        allDevicesFlowFilter.devices = list;
        return allDevicesFlowFilter.t(v7.h_2.a);
    }
}
