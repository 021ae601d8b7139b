package com.oblelin.mibandfinder.app.settings

import model.DeviceInfo

/** The settings screen's name for a saved device's MAC address. */
internal val DeviceInfo.address: String get() = macAddress
