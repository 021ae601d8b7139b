package com.oblelin.mibandfinder.domain.device.model

/** The device model under the name the device screen's adapter and flows import it by. */
typealias Device = model.DeviceInfo
