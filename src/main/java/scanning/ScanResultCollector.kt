package scanning

/** The finder view model's name for the collector of the band's connection events. */
typealias ScanResultCollector = finder.device.DeviceStateCollector
