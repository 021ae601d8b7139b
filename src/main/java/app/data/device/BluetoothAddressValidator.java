package app.data.device;

import android.bluetooth.BluetoothAdapter;

import app.validation.AddressValidator;

import java.util.Objects;

/** Implementation of [AddressValidator] using Android's [BluetoothAdapter]. */
public final class BluetoothAddressValidator implements AddressValidator {
   /** Accepts a complete or partially typed MAC address. */
   public static final m8.c_2 MAC_PATTERN;

   @Override
   public boolean matchesMacPattern(String address) {
      m8.c_2 pattern = BluetoothAddressValidator.MAC_PATTERN;
      Objects.requireNonNull(pattern);
      return pattern.m.matcher(address).matches();
   }

   @Override
   public boolean isValidAddress(String address) {
      return BluetoothAdapter.checkBluetoothAddress(address);
   }

   static {
      MAC_PATTERN = new m8.c_2("^[0-9A-Fa-f]{1,2}(?:[:-][0-9A-Fa-f]{0,2}){0,5}$");
   }
}
