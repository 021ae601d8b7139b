package app.settings

import app.data.device.DeleteDeviceContinuation
import app.data.device.DeviceRepository
import com.oblelin.mibandfinder.app.settings.DeleteDeviceUseCase
import kotlinx.coroutines.CoroutineScope

/** The repository of the settings' delete use case, under the name DeleteDeviceCoroutine reads. */
internal val DeleteDeviceUseCase.m: DeviceRepository get() = deviceRepository

/**
 * DeleteDeviceContinuation as the block withContext takes: Kotlin accepts no Java SuspendLambda
 * there, and the lambda gets its completion when started.
 */
@Suppress("UNCHECKED_CAST")
internal fun DeleteDeviceContinuation(repository: DeviceRepository, macAddress: String) =
    DeleteDeviceContinuation(repository, macAddress, null) as suspend CoroutineScope.() -> Unit
