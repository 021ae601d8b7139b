package app.device.ui

import model.DeviceInfo

// The filter as the combine transform the device view model passes by reference.
@Suppress("UNCHECKED_CAST")
suspend fun AllDevicesFlowFilter(premium: Boolean, devices: List<DeviceInfo>): List<DeviceInfo> =
    (AllDevicesFlowFilter(null) as suspend (Boolean, List<DeviceInfo>) -> List<DeviceInfo>)(premium, devices)
