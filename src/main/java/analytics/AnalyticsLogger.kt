/*
 * Declares the two usage events callers report; name and address may be null.
 */
package analytics

/**
 * The app's usage events.
 */
interface AnalyticsLogger {
    fun logDeviceFound(name: String?, address: String?)

    fun logNearbyScan()
}
