/*
 * An immutable value for one stored device row. RoomDeviceDao builds it from cursor columns and
 * binds its fields into the insert statement. The constructor rejects null for the three strings,
 * and equals and hashCode both use all four fields.
 */
package app.data.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [DeviceData] holds a single device's MAC address, name and alias, together with the time it
 * was last saved.
 */
public final class DeviceData {
   public final String macAddress;
   public final String deviceName;
   public final String deviceAlias;
   public final long lastModifiedTime;

   /**
    * Each string must be non-null, so a row read with a NULL mac_address, name or alias makes
    * construction throw.
    */
   public DeviceData(String macAddress, String deviceName, String deviceAlias, long lastModifiedTime) {
      Intrinsics.checkNotNullParameter(macAddress, "macAddress");
      Intrinsics.checkNotNullParameter(deviceName, "deviceName");
      Intrinsics.checkNotNullParameter(deviceAlias, "deviceAlias");
      this.macAddress = macAddress;
      this.deviceName = deviceName;
      this.deviceAlias = deviceAlias;
      this.lastModifiedTime = lastModifiedTime;
   }

   @Override
   public String toString() {
      return "DeviceData(macAddress=" + this.macAddress + ", deviceName=" + this.deviceName + ", deviceAlias=" + this.deviceAlias + ", lastModifiedTime=" + this.lastModifiedTime + ')';
   }

   @Override
   public int hashCode() {
      int result = this.macAddress.hashCode();
      result = result * 31 + this.deviceName.hashCode();
      result = result * 31 + this.deviceAlias.hashCode();
      // Folds the fields in declaration order with the multiplier 31, so objects that are equal
      // under equals get equal hashes.
      return (result * 31 + Long.hashCode(this.lastModifiedTime));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceData)) {
         return false;
      } else {
         DeviceData that = (DeviceData)other;
         if (!Intrinsics.areEqual(this.macAddress, that.macAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceName, that.deviceName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceAlias, that.deviceAlias)) {
            return false;
         } else {
            // Two saves of the same device at different times are therefore unequal.
            return this.lastModifiedTime == that.lastModifiedTime;
         }
      }
   }

}
