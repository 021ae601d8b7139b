/*
 * Storage of saved devices keyed by MAC address: save, look up and delete, each a suspend call
 * that may do I/O.
 */
package com.oblelin.mibandfinder.app.data.source

import model.DeviceInfo

/** Where saved devices live: app.data.device.DeviceRepository keeps them in Room. */
interface DeviceInfoSource {
    suspend fun saveDevice(deviceInfo: DeviceInfo)

    /** The device saved under this MAC address, or null. */
    suspend fun getDeviceByMacAddress(macAddress: String): DeviceInfo?

    suspend fun delete(macAddress: String)
}
