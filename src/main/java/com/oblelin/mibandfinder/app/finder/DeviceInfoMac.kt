package com.oblelin.mibandfinder.app.finder

import model.DeviceInfo

/** The finder screen's name for the saved device's MAC address. */
val DeviceInfo.mac: String get() = macAddress
