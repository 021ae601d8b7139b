package app.settings

import com.oblelin.mibandfinder.app.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body of SettingsViewModel.deleteDevice.
class DeleteDeviceCoroutine(
    private val viewModel: SettingsViewModel,
    private val address: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Deletes on Dispatchers.IO (the repository's delete runs DeleteDeviceContinuation there) and
     * suspends the caller until done.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val deviceRepository = viewModel.savedState.deviceRepository
        deviceRepository.delete(address)
    }
}
