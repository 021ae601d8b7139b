package scanner

/** BleRepositoryWrapper (the premium flag) under the name the device view model imports it by. */
typealias DeviceScanner = wrapper.BleRepositoryWrapper
