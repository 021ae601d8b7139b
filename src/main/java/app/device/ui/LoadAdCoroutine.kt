/*
 * Suspends collecting the ad-loaded flow, updating the model's loading value.
 */
package app.device.ui

import com.oblelin.mibandfinder.app.device.DeviceViewModel

suspend fun loadAd(model: DeviceViewModel) {
    model.premium.observeAdLoaded().collect(AdStateCollector(model))
}
