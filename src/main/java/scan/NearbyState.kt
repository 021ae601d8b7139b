package scan

import connection.ConnectionState

/** The finder screen's names for the connection states: Empty, Searching and Max. */
object NearbyState {
    val Empty = ConnectionState.DISCONNECTED
    val Searching = ConnectionState.CONNECTING
    val Max = ConnectionState.CONNECTED
}
