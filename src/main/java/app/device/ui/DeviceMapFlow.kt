package app.device.ui

import app.di.DeviceState
import model.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every device of the upstream flow to a DeviceState.Current
class DeviceMapFlow(
    private val upstream: Flow<DeviceInfo>
) : Flow<DeviceState.Current> {
    /**
     * Nothing runs until collected. Each collect starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<DeviceState.Current>) {
        upstream.collect(
            DeviceMapCollector(collector)
        )
    }
}
