package connection

/** DeviceRegistry (every saved device) under the name the device view model imports it by. */
typealias ConnectionObserver = registry.DeviceRegistry
