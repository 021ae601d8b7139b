package cache

import android.content.Context

/**
 * The last known name and signal strength of each band, keyed by its MAC address.
 */
class DeviceCache(private val context: Context) {
    private val preferences
        get() = context.getSharedPreferences("device_cache", Context.MODE_PRIVATE)

    fun updateName(macAddress: String, name: String) {
        preferences.edit().putString("$macAddress.name", name).apply()
    }

    fun updateRssi(macAddress: String, rssi: Int) {
        preferences.edit().putInt("$macAddress.rssi", rssi).apply()
    }
}
