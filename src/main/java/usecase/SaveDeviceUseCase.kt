package usecase

import com.oblelin.mibandfinder.app.data.source.DeviceInfoSource
import analytics.AnalyticsLogger

/** Saves the device picked on the device screen or in the scanner. */
class SaveDeviceUseCase(@JvmField val repository: DeviceInfoSource, private val logger: AnalyticsLogger)
