/*
 * Maps every saved row of the device table to a DeviceInfo and emits the whole list again each
 * time the table's observation emits.
 */
package registry

import app.data.device.DeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.DeviceInfo

/** Every saved device, for the device screen's drop-down and the settings screen. */
class DeviceRegistry(private val repository: DeviceRepository) {
    fun connections(): Flow<List<DeviceInfo>> =
        repository.deviceDao.observeAllDevices().map { devices ->
            devices.map { DeviceInfo(it.macAddress, it.deviceName, it.deviceAlias) }
        }
}
