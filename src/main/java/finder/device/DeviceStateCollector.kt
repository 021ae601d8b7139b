/*
 * Maps connection events for the device at mac onto state shared through FindDeviceUseCase. Status
 * events set connectionState. Connected also saves and renames the device and starts a repeating
 * RSSI poll. Disconnected cancels that poll. RSSI values go to rssiFlow and the cache. The
 * poller's future is the one handle that links connect and disconnect handling.
 */
package finder.device

import connection.ConnectionState
import connection.ConnectionEvent
import kotlinx.coroutines.flow.FlowCollector
import model.DeviceInfo
import java.util.concurrent.TimeUnit

class DeviceStateCollector(
    private val useCase: FindDeviceUseCase,
    private val mac: String
) : FlowCollector<ConnectionEvent> {
    override suspend fun emit(value: ConnectionEvent) {
        when (value) {
            is ConnectionEvent.Status -> when (value) {
                ConnectionEvent.Status.Disconnected -> {
                    useCase.connectionState.value = ConnectionState.DISCONNECTED
                    // cancel(true) may interrupt a poll that is mid-run. The future is null if no
                    // Connected event has scheduled one, and the safe call then does nothing.
                    useCase.poller.future?.cancel(true)
                }

                ConnectionEvent.Status.Connecting -> useCase.connectionState.value =
                    ConnectionState.CONNECTING

                is ConnectionEvent.Status.Connected -> {
                    useCase.connectionState.value = ConnectionState.CONNECTED
                    // A null name falls back to "Unknown", and the same value is both saved and
                    // written to the cache.
                    val name = value.name ?: "Unknown"
                    useCase.deviceInfoSource.saveDevice(DeviceInfo(mac, name))
                    val poller = useCase.poller
                    val task = RssiPollTask(useCase.deviceClient, 3)
                    // Restart the periodic task: cancel any running one, then run every second
                    poller.future?.cancel(true)
                    // The first poll runs after 100 ms, then every 1000 ms. The future is kept in
                    // poller.future so a later Disconnected or Connected can cancel it.
                    poller.future = poller.executor.scheduleAtFixedRate(
                        task, 100L, 1000L, TimeUnit.MILLISECONDS
                    )
                    useCase.deviceCache.updateName(mac, name)
                }
            }

            is ConnectionEvent.Rssi -> when (value) {
                is ConnectionEvent.Rssi.Value -> {
                    // The cache is updated only after this suspending emit returns.
                    useCase.rssiFlow.emit(value.rssi)
                    useCase.deviceCache.updateRssi(mac, value.rssi)
                }
            }
        }
    }
}
