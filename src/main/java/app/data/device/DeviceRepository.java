package app.data.device;

import app.model.DeviceInfo;
import app.repository.DeviceInfoSource;

import e3.t_2;

import e8.p_2;

import n8.i0_2;

/** Implementation of [DeviceInfoSource] that uses Room to interact with the database. */
public final class DeviceRepository implements DeviceInfoSource {
    public final DeviceDao deviceDao;

    @Override
    public Object saveDevice(DeviceInfo deviceInfo, y7.d_2<? super v7.h_2> continuation) {
        @a8.e_2(
            c = "com.acmeapps.mibandfinder.data.device.RoomDeviceRepository$saveDevice$2",
            f = "RoomDeviceRepository.kt",
            l = {},
            m = "invokeSuspend"
        )
        final class SaveDeviceCoroutine extends a8.h_2 implements p_2 {
            final DeviceInfo deviceInfo;

            SaveDeviceCoroutine(DeviceInfo deviceInfo, y7.d_2 completion) {
                super(2, completion);
                this.deviceInfo = deviceInfo;
            }

            @Override
            public final y7.d_2<v7.h_2> p(Object value, y7.d_2<?> completion) {

                return (y7.d_2<v7.h_2>) (y7.d_2) (new SaveDeviceCoroutine(this.deviceInfo, (y7.d_2) completion));
            }

            @Override
            public final Object t(Object result) {
                t_2.k(result);
                DeviceDao dao = DeviceRepository.this.deviceDao;
                // The save time comes from the wall clock. The most recently saved device becomes
                // the one that observeLatestDevice emits, but a clock change can reorder this.
                DeviceData data = new DeviceData(this.deviceInfo.macAddress, this.deviceInfo.name, this.deviceInfo.alias, System.currentTimeMillis());
                // Insert-or-replace means that saving a device again overwrites its name, alias
                // and time.
                dao.insertDevice(data);
                return v7.h_2.a;
            }

            @Override
            public Object k(Object scope, Object completion) {
                return ((SaveDeviceCoroutine) this.p(scope, (y7.d_2<?>) completion)).t(v7.h_2.a);
            }
        }

        // The body runs on i0_2.b, not in the caller's context.
        Object result = s2.a_2.N(i0_2.b, new SaveDeviceCoroutine(deviceInfo, null), continuation);
        // Returns the suspension marker while the save is pending, otherwise unit. The body's own
        // result is discarded.
        return result == z7.a_2.COROUTINE_SUSPENDED ? result : v7.h_2.a;
    }

    public DeviceRepository(DeviceDao deviceDao) {
        f4.e_2.f(deviceDao, "deviceDao");
        this.deviceDao = deviceDao;
    }

}
