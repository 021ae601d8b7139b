package e

import kotlinx.coroutines.flow.Flow
import model.DeviceInfo

/**
 * The saved devices' source under the name the settings screen's view model uses (the app's own
 * type, not a library's); registry.DeviceRegistry is it.
 */
interface t_2 {
    fun connections(): Flow<List<DeviceInfo>>
}
