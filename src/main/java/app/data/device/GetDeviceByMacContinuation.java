package app.data.device;

import model.DeviceInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Looks up a device by MAC address and maps it to a [DeviceInfo], or null if none is stored. */
@DebugMetadata(
   c = "com.acmeapps.mibandfinder.data.device.RoomDeviceRepository$getDeviceByMacAddress$2",
   f = "RoomDeviceRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetDeviceByMacContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String macAddress;
   public final DeviceRepository repository;

   public GetDeviceByMacContinuation(DeviceRepository repository, String macAddress, Continuation<? super GetDeviceByMacContinuation> completion) {
      super(2, (Continuation) completion);
      this.repository = repository;
      this.macAddress = macAddress;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each start gets a new instance, so runs do not share state.
      return (Continuation<Unit>)(Continuation)(new GetDeviceByMacContinuation(this.repository, this.macAddress, (Continuation) completion));
   }

   @Override
   public final Object invokeSuspend(Object result) {
      DeviceInfo deviceInfo;
      ResultKt.throwOnFailure(result);
      // The lookup matches with LIKE and uses only the first matching row.
      DeviceData found = this.repository.deviceDao.findByMacAddress(this.macAddress);
      if (found != null) {
         // Only the MAC address and name are copied. The stored alias is not copied; an empty alias is
         // passed in its place.
         deviceInfo = new DeviceInfo(found.macAddress, found.deviceName);
      } else {
         deviceInfo = null;
      }

      return deviceInfo;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((GetDeviceByMacContinuation)(Continuation) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
