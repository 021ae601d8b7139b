package com.oblelin.mibandfinder.app.data.source

/** app.repository.DeviceInfoSource under the name the Kotlin coroutines import it by. */
typealias DeviceInfoSource = app.repository.DeviceInfoSource
