package databinding

/** The device screen's binding under the name DeviceFragment imports it by. */
typealias DeviceFragmentBinding = FragmentDeviceBinding
