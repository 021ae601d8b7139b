package app.device.ui

import com.oblelin.mibandfinder.app.device.DeviceUiState
import com.oblelin.mibandfinder.app.device.DeviceViewModel

suspend fun macAddressStateValid(model: DeviceViewModel, macAddress: String) {
    val currentDevice = model.deviceRepository.getDevice(macAddress)
    // The UI state becomes Found only after the repository lookup returns.
    model.uiState.value = DeviceUiState.Found(macAddress, currentDevice.name)
}
