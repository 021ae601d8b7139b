package ads

import app.validation.AddressValidator
import analytics.AnalyticsLogger

/** Checks what is typed into the MAC field. */
class AdPolicy(val validator: AddressValidator, private val logger: AnalyticsLogger) {
    // A complete MAC address (upper case, as BluetoothAdapter requires).
    fun isMacAddressFormat(address: String): Boolean = validator.isValidAddress(address)

    // The same check under the name ButtonClickListener calls.
    fun f(address: String): Boolean = isMacAddressFormat(address)
}
