/*
 * Reads saved devices from the repository. latestDevice converts each non-null latest row into a
 * DeviceInfo. getDevice hands the lookup to the repository as a DeviceInfoSource.
 */
package source

import app.data.device.DeviceRepository
import com.oblelin.mibandfinder.app.data.source.DeviceInfoSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import model.DeviceInfo

/** The current device (the one saved last) and the lookup of a saved device by its MAC address. */
class DeviceSource(private val repository: DeviceRepository) {
    // Emits nothing while no device is saved.
    fun latestDevice(): Flow<DeviceInfo> =
        repository.deviceDao.observeLatestDevice().filterNotNull().map {
            DeviceInfo(it.macAddress, it.deviceName, it.deviceAlias)
        }

    // Null when no device with this MAC address is saved.
    suspend fun getDevice(macAddress: String): DeviceInfo? {
        // This assignment compiles only because DeviceRepository is a DeviceInfoSource, and the
        // lookup runs there.
        val source: DeviceInfoSource = repository
        return source.getDeviceByMacAddress(macAddress)
    }
}
