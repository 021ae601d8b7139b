/*
 * Wraps each received DeviceInfo in DeviceState.Current and forwards it downstream, one emit per
 * value.
 */
package app.device.ui

import app.di.DeviceState
import model.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector

class DeviceMapCollector(
    private val collector: FlowCollector<DeviceState.Current>
) : FlowCollector<DeviceInfo> {
    override suspend fun emit(value: DeviceInfo) {
        collector.emit(DeviceState.Current(value))
    }
}
