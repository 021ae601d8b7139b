package app.settings

import app.data.device.DeleteDeviceContinuation
import app.data.device.DeviceRepository
import kotlinx.coroutines.CoroutineScope

/**
 * DeleteDeviceContinuation as the block withContext takes: Kotlin accepts no Java SuspendLambda
 * there, and the lambda gets its completion when started.
 */
@Suppress("UNCHECKED_CAST")
internal fun DeleteDeviceContinuation(repository: DeviceRepository, macAddress: String) =
    DeleteDeviceContinuation(repository, macAddress, null) as suspend CoroutineScope.() -> Unit
