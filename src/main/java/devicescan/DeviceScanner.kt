package devicescan

/** data.DeviceScanner under the name the component and BleDataSource use. */
interface DeviceScanner : data.DeviceScanner
