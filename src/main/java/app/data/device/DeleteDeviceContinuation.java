package app.data.device;

import e3.t_2;

import e8.p_2;

/** Deletes the device rows matching the given MAC address value. */
@a8.e_2(
   c = "com.acmeapps.mibandfinder.data.device.RoomDeviceRepository$delete$2",
   f = "RoomDeviceRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeleteDeviceContinuation extends a8.h_2 implements p_2 {
   public final String macAddress;
   public final DeviceRepository repository;

   public DeleteDeviceContinuation(DeviceRepository repository, String macAddress, y7.d_2<? super DeleteDeviceContinuation> completion) {
      super(2, (y7.d_2) completion);
      this.repository = repository;
      this.macAddress = macAddress;
   }

   @Override
   public final y7.d_2<v7.h_2> p(Object value, y7.d_2<?> completion) {
      // Each start gets a new instance with the same repository and MAC address, so no state is
      // shared between runs.
      return (y7.d_2<v7.h_2>)(y7.d_2)(new DeleteDeviceContinuation(this.repository, this.macAddress, (y7.d_2) completion));
   }

   @Override
   public final Object t(Object result) {
      t_2.k(result);
      // The delete matches with LIKE, so it may remove more than one row.
      this.repository.deviceDao.deleteByMacAddress(this.macAddress);
      return v7.h_2.a;
   }

   @Override
   public Object k(Object scope, Object completion) {
      return ((DeleteDeviceContinuation)this.p(scope, (y7.d_2<?>) completion)).t(v7.h_2.a);
   }
}
