package app.scanner

import app.data.device.DeviceRepository
import com.oblelin.mibandfinder.app.data.model.DeviceInfo
import com.oblelin.mibandfinder.app.data.source.DeviceInfoSource
import com.oblelin.mibandfinder.app.scanner.ScannerViewModel
import kotlinx.coroutines.CoroutineScope
import usecase.SaveDeviceUseCase

// The SaveDeviceUseCase's repository, under the name this file reads it by.
private val SaveDeviceUseCase.source: DeviceInfoSource get() = repository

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
        val deviceInfoSource = deviceRepository.source as DeviceInfoSource
        (deviceInfoSource as DeviceRepository).saveDevice(selectedDevice)
    }
}
