package events

/**
 * One device seen by a Bluetooth LE scan: its MAC address and the name it reports, if any.
 */
data class DeviceFoundEvent(@JvmField val deviceAddress: String, @JvmField val deviceName: String?)
