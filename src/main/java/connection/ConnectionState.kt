package connection

/**
 * Connection to the band as the finder screen shows it: the progress bar is visible while
 * CONNECTING only.
 */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }
