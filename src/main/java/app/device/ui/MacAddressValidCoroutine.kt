package app.device.ui

import com.oblelin.mibandfinder.app.device.DeviceUiState
import com.oblelin.mibandfinder.app.device.DeviceViewModel

suspend fun macAddressStateValid(model: DeviceViewModel, macAddress: String) {
    // A MAC that is not saved leaves the state as it is.
    val currentDevice = model.deviceRepository.getDevice(macAddress) ?: return
    // The UI state becomes Valid only after the repository lookup returns.
    model.uiState.value = DeviceUiState.Valid(macAddress, currentDevice.name)
}
