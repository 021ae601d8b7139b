package cache

import analytics.AnalyticsLogger
import android.content.Context
import android.util.Log

/**
 * The app's analytics logger: it writes each event to the log under the tag "AnalyticsLogger".
 */
class DeviceCache(private val context: Context) : AnalyticsLogger {

    override fun logDeviceFound(name: String?, address: String) {
        Log.i("AnalyticsLogger", "device_found name=$name address=$address")
    }

    override fun logNearbyScan() {
        Log.i("AnalyticsLogger", "nearby_scan")
    }
}
