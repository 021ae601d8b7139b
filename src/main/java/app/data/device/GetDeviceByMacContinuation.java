package app.data.device;

import app.model.DeviceInfo;

import e3.t_2;

import e8.p_2;

/** Looks up a device by MAC address and maps it to a [DeviceInfo], or null if none is stored. */
@a8.e_2(
   c = "com.acmeapps.mibandfinder.data.device.RoomDeviceRepository$getDeviceByMacAddress$2",
   f = "RoomDeviceRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetDeviceByMacContinuation extends a8.h_2 implements p_2 {
   public final String macAddress;
   public final DeviceRepository repository;

   public GetDeviceByMacContinuation(DeviceRepository repository, String macAddress, y7.d_2<? super GetDeviceByMacContinuation> completion) {
      super(2, (y7.d_2) completion);
      this.repository = repository;
      this.macAddress = macAddress;
   }

   @Override
   public final y7.d_2<v7.h_2> p(Object value, y7.d_2<?> completion) {
      // Each start gets a new instance, so runs do not share state.
      return (y7.d_2<v7.h_2>)(y7.d_2)(new GetDeviceByMacContinuation(this.repository, this.macAddress, (y7.d_2) completion));
   }

   @Override
   public final Object t(Object result) {
      DeviceInfo deviceInfo;
      t_2.k(result);
      // The lookup matches with LIKE and uses only the first matching row.
      DeviceData found = this.repository.deviceDao.findByMacAddress(this.macAddress);
      if (found != null) {
         // Only the MAC address and name are copied. The stored alias is not copied; null is
         // passed in its place.
         deviceInfo = new DeviceInfo(found.macAddress, found.deviceName, (String)null, 4);
      } else {
         deviceInfo = null;
      }

      return deviceInfo;
   }

   @Override
   public Object k(Object scope, Object completion) {
      return ((GetDeviceByMacContinuation)this.p(scope, (y7.d_2<?>) completion)).t(v7.h_2.a);
   }
}
