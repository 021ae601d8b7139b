package app.device.ui

import app.di.DeviceState
import com.oblelin.mibandfinder.domain.device.model.Device
import kotlinx.coroutines.flow.FlowCollector

class DeviceMapCollector(
    private val collector: FlowCollector<DeviceState.Current>
) : FlowCollector<Device> {
    override suspend fun emit(value: Device) {
        // Each device is wrapped in upstream order. This emit suspends until downstream handles
        // it.
        collector.emit(DeviceState.Current(value))
    }
}
