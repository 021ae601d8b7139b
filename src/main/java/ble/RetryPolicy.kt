package ble

import devicescan.DeviceList
import model.DeviceInfo

/** The scanner's list of found devices under the name the component builds it by. */
class RetryPolicy(lifetimeMillis: Long) : DeviceList<DeviceInfo>(lifetimeMillis)
