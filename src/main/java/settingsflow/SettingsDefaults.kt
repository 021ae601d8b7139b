package settingsflow

import com.oblelin.mibandfinder.app.settings.SettingsViewModel.UiState
import model.DeviceInfo

/** The settings screen's state: device management only with premium, and only when devices are saved. */
class SettingsDefaults : suspend (Boolean, List<DeviceInfo>) -> UiState {
    override suspend fun invoke(premium: Boolean, devices: List<DeviceInfo>): UiState = when {
        !premium -> UiState.NotAvailable.instance
        devices.isEmpty() -> UiState.Empty.instance
        else -> UiState.Devices(devices)
    }
}
