package app.device.ui

import com.oblelin.mibandfinder.app.device.DeviceViewModel
import kotlinx.coroutines.flow.FlowCollector

class AdStateCollector(private val model: DeviceViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(loaded: Boolean) {
        // Loading is the inverse of loaded: true until an ad is loaded.
        if (loaded) model.loading.value = false
        else model.loading.value = true
    }
}
