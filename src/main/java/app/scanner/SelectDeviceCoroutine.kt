/*
 * Builds a DeviceInfo from the given address and name and saves it. The repository it saves to is
 * reached through viewModel.repository and then its own repository property. The scope argument is
 * not used, and the save runs on whatever dispatcher the caller uses.
 */
package app.scanner

import model.DeviceInfo
import com.oblelin.mibandfinder.app.scanner.ScannerViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body of ScannerViewModel.selectDevice.
class SelectDeviceCoroutine(
    private val viewModel: ScannerViewModel,
    private val address: String,
    private val deviceName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val saveDeviceUseCase = viewModel.repository
        val selectedDevice = DeviceInfo(address, deviceName)
        val deviceInfoSource = saveDeviceUseCase.repository
        deviceInfoSource.saveDevice(selectedDevice)
    }
}
