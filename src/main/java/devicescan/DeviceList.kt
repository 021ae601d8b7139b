package devicescan

/** data.DeviceList under the name the component uses. */
open class DeviceList<T>(lifetimeMillis: Long) : data.DeviceList<T>(lifetimeMillis)
