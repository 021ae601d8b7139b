package validation

/**
 * Validation state of the MAC field on the device screen, set by the view model and shown by the
 * fragment.
 */
sealed class UiState {
    /** Empty field, no error asked for. */
    object Idle : UiState()

    /** A complete MAC address of a saved device, with the name to show. */
    data class Valid(val macAddress: String, val label: String) : UiState()

    /** Not a MAC address, or an incomplete one where an error is asked for. */
    object Invalid : UiState()

    /** A complete MAC address, looked up among the saved devices (stays so when none is saved). */
    object Unknown : UiState()

    /** An incomplete MAC address while typing. */
    object Dropdown : UiState()
}
