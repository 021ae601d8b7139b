/*
 * Robolectric tests of a data source whose requestScan flow starts a Bluetooth LE scan when
 * collected and turns each scan result into a device-found event carrying the address and name.
 * Scanning stops when the collection is cancelled. When the adapter is off, the flow completes
 * with no event.
 */
package ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import org.robolectric.RuntimeEnvironment
import events.DeviceFoundEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleDataSourceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter

    @Test
    fun eachScanResultIsOneEventAndTheScanStopsWithTheCollection() = runBlocking {
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val band = adapter.getRemoteDevice("C8:0F:10:12:34:56")
        shadowOf(band).setName("Mi Smart Band 5")
        val unnamed = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        val events = mutableListOf<DeviceFoundEvent>()
        // UNDISPATCHED runs the collector at once up to its first suspension, so the flow is
        // already collecting before the test looks for the scan callback. The yield lets any
        // remaining setup run.
        val collection = launch(start = CoroutineStart.UNDISPATCHED) {
            BleDataSource(app).requestScan().collect { events += it }
        }
        yield()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        val callback = scanner.scanCallbacks.single()
        // Results are fed in through the single registered callback. A device with no name yields
        // a null name, and the signal strength does not appear in the event.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(band, null, -55, 0L))
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(unnamed, null, -80, 0L))
        yield()
        assertEquals(
            listOf(DeviceFoundEvent("C8:0F:10:12:34:56", "Mi Smart Band 5"), DeviceFoundEvent("AA:BB:CC:DD:EE:01", null)),
            events
        )
        // Cancelling and joining the collection must unregister the callback, which the empty
        // callback list confirms.
        collection.cancel()
        collection.join()
        assertTrue(scanner.scanCallbacks.isEmpty())
    }

    @Test
    fun withBluetoothOffTheFlowEndsWithoutScanning() = runBlocking {
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        // Both the adapter state and the always-available BLE flag are off. collect returns,
        // showing that the flow completes, and the count shows no event was emitted.
        shadowOf(adapter).setBleScanAlwaysAvailable(false)
        var count = 0
        BleDataSource(app).requestScan().collect { count++ }
        assertEquals(0, count)
    }
}
