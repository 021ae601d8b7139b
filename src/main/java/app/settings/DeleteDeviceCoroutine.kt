/*
 * Deletes the device with the given address. It takes the repository from the view model's
 * deleteDeviceUseCase and runs a DeleteDeviceContinuation, built from that repository and address,
 * as the block of withContext.
 */
package app.settings

import app.data.device.DeleteDeviceContinuation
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
     * Deletes on Dispatchers.IO and suspends the caller until done.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val deviceRepository = viewModel.deleteDeviceUseCase.repository
        val ioDispatcher = Dispatchers.IO
        val deleteBlock =
            DeleteDeviceContinuation(deviceRepository, address)
        // DeleteDeviceContinuation is the suspend block itself. Its result is discarded, and any
        // exception it throws reaches the caller.
        withContext(ioDispatcher, deleteBlock)
    }
}
