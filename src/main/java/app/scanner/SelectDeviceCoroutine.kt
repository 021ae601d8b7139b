package app.scanner

import app.repository.DeviceInfoSource
import com.oblelin.mibandfinder.app.scanner.ScannerViewModel
import model.DeviceInfo
import kotlinx.coroutines.CoroutineScope

// Coroutine body of ScannerViewModel.selectDevice.
class SelectDeviceCoroutine(
    private val viewModel: ScannerViewModel,
    private val address: String,
    private val deviceName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deviceRepository = viewModel.repository
        // Stores the chosen address and name. It runs on the caller's dispatcher because there is
        // no withContext.
        val selectedDevice = DeviceInfo(address, deviceName)
        val deviceInfoSource: DeviceInfoSource = deviceRepository.repository
        deviceInfoSource.saveDevice(selectedDevice)
    }
}
