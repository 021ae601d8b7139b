package com.oblelin.mibandfinder.app.settings

import cache.DeviceCache
import app.data.device.DeviceRepository

/** What the settings screen deletes saved devices with: DeleteDeviceCoroutine uses deviceRepository. */
class DeleteDeviceUseCase(val deviceRepository: DeviceRepository, val analyticsLogger: DeviceCache)
