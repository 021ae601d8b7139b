package com.oblelin.mibandfinder.app.data.model

/** model.DeviceInfo under the name the scanner's Kotlin files import it by. */
typealias DeviceInfo = model.DeviceInfo
