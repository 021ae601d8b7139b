package usecase

import app.validation.AddressValidator
import analytics.AnalyticsLogger

/** Checks what is typed into the MAC field. */
class AddressChecker(val validator: AddressValidator, private val logger: AnalyticsLogger) {
    // A complete MAC address (upper case, as BluetoothAdapter requires).
    fun isMacAddressFormat(address: String): Boolean = validator.isValidAddress(address)
}
