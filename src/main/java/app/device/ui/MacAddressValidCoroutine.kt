package app.device.ui

import validation.UiState
import com.oblelin.mibandfinder.app.device.DeviceViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun macAddressStateValid(model: DeviceViewModel, macAddress: String) {
    // A MAC that is not saved leaves the state as it is.
    val currentDevice = model.deviceRepository.getDevice(macAddress) ?: return
    // The UI state becomes Valid only after the repository lookup returns.
    model.uiState.value = UiState.Valid(macAddress, currentDevice.name)
}

// The view model's launch block for a complete MAC address.
fun MacAddressValidCoroutine(model: DeviceViewModel, macAddress: String): suspend CoroutineScope.() -> Unit =
    { macAddressStateValid(model, macAddress) }
