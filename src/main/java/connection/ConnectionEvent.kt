/*
 * The hierarchy is sealed, so a when over Status or Rssi is exhaustive without an else, and the
 * object states are singletons compared by identity.
 */
package connection

/**
 * One event of the band's connection client: a change of the GATT connection, or an RSSI reading.
 */
sealed class ConnectionEvent {
    sealed class Status : ConnectionEvent() {
        object Disconnected : Status()
        object Connecting : Status()
        /** The band's name as Bluetooth reports it; null when it has none. */
        data class Connected(val name: String?) : Status()
    }

    sealed class Rssi : ConnectionEvent() {
        data class Value(val rssi: Int) : Rssi()
    }
}
