/*
 * Checks Bluetooth MAC address text two ways: a loose regex that also accepts partly typed input,
 * and the platform's strict check for a complete address.
 */
package app.data.device;

import android.bluetooth.BluetoothAdapter;

import app.validation.AddressValidator;

import java.util.Objects;

import kotlin.text.Regex;

/** Implementation of [AddressValidator] using Android's [BluetoothAdapter]. */
public final class BluetoothAddressValidator implements AddressValidator {
   /** Accepts a complete or partially typed MAC address. */
   public static final Regex MAC_PATTERN;

   @Override
   public boolean matchesMacPattern(String address) {
      Regex pattern = BluetoothAddressValidator.MAC_PATTERN;
      Objects.requireNonNull(pattern);
      return pattern.matches(address);
   }

   @Override
   public boolean isValidAddress(String address) {
      return BluetoothAdapter.checkBluetoothAddress(address);
   }

   static {
      // A first group of one or two hex digits, then up to five separator groups of zero to two
      // digits each. For example "AB:C" and "AB-" match, but "ABC" fails because a group holds at
      // most two digits.
      MAC_PATTERN = new Regex("^[0-9A-Fa-f]{1,2}(?:[:-][0-9A-Fa-f]{0,2}){0,5}$");
   }
}
