/*
 * Bundles the parts a band search needs together with the two streams the search writes.
 * connectionState starts at DISCONNECTED and always holds the latest state. rssiFlow keeps no
 * replay, so a reading emitted while nobody is collecting is lost.
 */
package finder.device

import com.oblelin.mibandfinder.app.data.source.DeviceInfoSource
import finder.DeviceClient
import cache.DeviceCache
import connection.ConnectionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What a search for the band uses: the connection client, the saved devices, the RSSI poller and
 * the cache; and what it yields, the connection state and the RSSI readings.
 */
class FindDeviceUseCase(
    val deviceClient: DeviceClient,
    val deviceInfoSource: DeviceInfoSource,
    val poller: RssiPoller,
    val deviceCache: DeviceCache,
) {
    val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val rssiFlow = MutableSharedFlow<Int>()
}
