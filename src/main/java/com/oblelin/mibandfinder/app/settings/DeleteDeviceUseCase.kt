package com.oblelin.mibandfinder.app.settings

import analytics.AnalyticsLogger
import app.data.device.DeviceRepository

/** What the settings screen deletes saved devices with: DeleteDeviceCoroutine uses deviceRepository. */
class DeleteDeviceUseCase(val deviceRepository: DeviceRepository, val analyticsLogger: AnalyticsLogger)
