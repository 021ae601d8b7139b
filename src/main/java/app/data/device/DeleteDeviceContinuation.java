/*
 * A suspend block that DeviceRepository.delete runs through withContext on Dispatchers.IO. It
 * calls the DAO's deleteByMacAddress with the captured address and completes with Unit. create
 * copies the repository and address into a fresh instance bound to a new completion, and invoke
 * creates that instance and runs it at once. The instance handed to withContext therefore only
 * serves as a template.
 */
package app.data.device;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Deletes the device rows matching the given MAC address value. */
@DebugMetadata(
   c = "com.acmeapps.mibandfinder.data.device.RoomDeviceRepository$delete$2",
   f = "RoomDeviceRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeleteDeviceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String macAddress;
   public final DeviceRepository repository;

   public DeleteDeviceContinuation(DeviceRepository repository, String macAddress, Continuation<? super DeleteDeviceContinuation> completion) {
      super(2, (Continuation) completion);
      this.repository = repository;
      this.macAddress = macAddress;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new DeleteDeviceContinuation(this.repository, this.macAddress, (Continuation) completion));
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows any failure carried in the resumed result before the database is touched.
      ResultKt.throwOnFailure(result);
      this.repository.deviceDao.deleteByMacAddress(this.macAddress);
      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((DeleteDeviceContinuation)(Continuation) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
