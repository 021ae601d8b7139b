/*
 * When invoked with the flow's collector, logs the target address and sets the use case's
 * connection state to CONNECTING. It emits nothing, so the collector receives no event from this
 * step.
 */
package scanning

import android.util.Log
import connection.ConnectionState
import connection.ConnectionEvent
import finder.device.FindDeviceUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs when a search starts, before the first event of the connection client: the state shows
 * CONNECTING at once.
 */
class ScanStartAction(
    private val useCase: FindDeviceUseCase,
    private val mac: String
) : suspend (FlowCollector<ConnectionEvent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ConnectionEvent>) {
        Log.v("MBF", "   APP: connecting to $mac")
        useCase.connectionState.value = ConnectionState.CONNECTING
    }
}
