/*
 * Collects a Boolean flow and writes its inverse into the view model's loading value, so true
 * clears loading.
 */
package app.device.ui

import com.oblelin.mibandfinder.app.device.DeviceViewModel
import kotlinx.coroutines.flow.FlowCollector

class AdStateCollector(private val model: DeviceViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(premium: Boolean) {
        // The banner shows unless premium.
        if (premium) model.loading.value = false
        else model.loading.value = true
    }
}
