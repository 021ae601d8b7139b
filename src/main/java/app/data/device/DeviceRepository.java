/*
 * Stores and reads devices by handing each suspend operation to a coroutine block that runs on
 * Dispatchers.IO through withContext. Every block reaches the database through the shared
 * deviceDao field. Saving stamps the current time and inserts or replaces, lookup maps a stored
 * row to a DeviceInfo or null, and delete removes the rows matching the address. Each block is
 * created with a null completion and only runs once withContext supplies one.
 */
package app.data.device;

import com.oblelin.mibandfinder.app.data.source.DeviceInfoSource;

import model.DeviceInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Implementation of [DeviceInfoSource] that uses Room to interact with the database. */
public final class DeviceRepository implements DeviceInfoSource {
    /**
     * The one DAO that all three operations use. It is set once in the constructor, which rejects
     * null.
     */
    public final DeviceDao deviceDao;

    @Override
    public Object saveDevice(DeviceInfo deviceInfo, Continuation<? super Unit> continuation) {
        @DebugMetadata(
            c = "com.acmeapps.mibandfinder.data.device.RoomDeviceRepository$saveDevice$2",
            f = "RoomDeviceRepository.kt",
            l = {},
            m = "invokeSuspend"
        )
        final class SaveDeviceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            final DeviceInfo deviceInfo;

            SaveDeviceCoroutine(DeviceInfo deviceInfo, Continuation completion) {
                super(2, completion);
                this.deviceInfo = deviceInfo;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {

                return (Continuation<Unit>) (Continuation) (new SaveDeviceCoroutine(this.deviceInfo, (Continuation) completion));
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                DeviceDao dao = DeviceRepository.this.deviceDao;
                // The save time comes from the wall clock, so the most recent save becomes the row
                // that observeLatestDevice emits. Two saves in the same millisecond tie on
                // modified_at.
                DeviceData data = new DeviceData(this.deviceInfo.macAddress, this.deviceInfo.name, this.deviceInfo.alias, System.currentTimeMillis());
                dao.insertDevice(data);
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                return ((SaveDeviceCoroutine) (Continuation) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // The body runs on Dispatchers.IO, not in the caller's context.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new SaveDeviceCoroutine(deviceInfo, null), continuation);
        // withContext returns either the COROUTINE_SUSPENDED marker, which is passed up so the
        // caller suspends, or a finished value, which is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /** Runs GetDeviceByMacContinuation on Dispatchers.IO; the result is the device or null. */
    @Override
    public Object getDeviceByMacAddress(String macAddress, Continuation<? super DeviceInfo> continuation) {
        // Returned unchanged, because here the value from withContext is the lookup result rather
        // than Unit.
        return BuildersKt.withContext(Dispatchers.getIO(), new GetDeviceByMacContinuation(this, macAddress, null), continuation);
    }

    /** Runs DeleteDeviceContinuation on Dispatchers.IO, returning like saveDevice. */
    @Override
    public Object delete(String macAddress, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new DeleteDeviceContinuation(this, macAddress, null), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public DeviceRepository(DeviceDao deviceDao) {
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        this.deviceDao = deviceDao;
    }

}
