/*
 * Stores names and readings in a private SharedPreferences file named device_cache, and writes
 * scanner events to logcat under one tag.
 */
package cache

import analytics.AnalyticsLogger
import android.content.Context
import android.util.Log

/**
 * Keeps the last name and signal strength seen per band and logs the scanner's events. AppComponent
 * hands it out as the app's analytics logger.
 */
class DeviceCache(context: Context) : AnalyticsLogger {
    private val preferences = context.getSharedPreferences("device_cache", Context.MODE_PRIVATE)

    /**
     * Each key joins a kind prefix and the address, so every band keeps one name and one reading;
     * a later call overwrites, and apply() writes in the background.
     */
    fun updateName(macAddress: String, name: String) {
        preferences.edit().putString("name_$macAddress", name).apply()
    }

    fun updateRssi(macAddress: String, rssi: Int) {
        preferences.edit().putInt("rssi_$macAddress", rssi).apply()
    }

    override fun logDeviceFound(name: String?, address: String?) {
        Log.i(TAG, "Device found: $name $address")
    }

    override fun logNearbyScan() {
        Log.i(TAG, "Nearby scan")
    }

    private companion object {
        const val TAG = "DeviceCache"
    }
}
