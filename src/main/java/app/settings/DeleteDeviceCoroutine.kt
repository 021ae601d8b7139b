package app.settings

import app.data.device.DeleteDeviceContinuation
import app.data.device.DeviceRepository
import com.oblelin.mibandfinder.app.data.source.DeviceInfoSource
import com.oblelin.mibandfinder.app.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine body of SettingsViewModel.deleteDevice.
class DeleteDeviceCoroutine(
    private val viewModel: SettingsViewModel,
    private val address: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Deletes on Dispatchers.IO and suspends the caller until done. A source that is not a
     * DeviceRepository throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val deviceRepository = viewModel.deleteDeviceUseCase.m as DeviceInfoSource
        val ioDispatcher = Dispatchers.IO
        val deleteBlock =
            DeleteDeviceContinuation((deviceRepository as DeviceRepository), address)
        withContext(ioDispatcher, deleteBlock)
    }
}
