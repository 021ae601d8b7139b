package com.oblelin.mibandfinder.app.device

/** Validation state of the MAC field on the device screen. */
sealed class DeviceUiState {
    /** Empty field, no error asked for. */
    object Idle : DeviceUiState()

    /** A complete MAC address, looked up among the saved devices (stays so when none is saved). */
    object Loading : DeviceUiState()

    /** Not a MAC address, or an incomplete one where an error is asked for. */
    object Invalid : DeviceUiState()

    /** An incomplete MAC address while typing. */
    object Error : DeviceUiState()

    /** A complete MAC address of a saved device, with the name to show. */
    data class Valid(val macAddress: String, val label: String) : DeviceUiState()
}
