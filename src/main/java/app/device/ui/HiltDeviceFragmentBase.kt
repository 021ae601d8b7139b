package app.device.ui

/** The device screen's Hilt base under the name DeviceFragment extends. */
typealias HiltDeviceFragmentBase = Hilt_DeviceFragment
