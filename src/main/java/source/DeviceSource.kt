package source

/** The finder view model's name for the source of the latest saved device. */
typealias DeviceSource = sync.DeviceSync
