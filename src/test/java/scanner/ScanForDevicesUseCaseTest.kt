/*
 * Drives the device scan through Robolectric's Bluetooth shadows. nearby() registers a scan
 * callback, which is fed fake results. The test then checks the de-duplicated list in deviceState
 * and the DeviceCache log lines. Both devices enter the list, but only the named band gets a
 * "Device found" log.
 */
package scanner

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import ble.BleDataSource
import cache.DeviceCache
import devicescan.DeviceList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import model.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanForDevicesUseCaseTest {

    // The scanner view model's pipeline: nearby() collected by DeviceFoundCollector.
    @Test
    fun eachDeviceIsListedOnceByMacAndNameAndOnlyBandsAreLogged() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // Scanning only starts with the adapter on.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val band = adapter.getRemoteDevice("C8:0F:10:12:34:56")
        shadowOf(band).setName("Mi Smart Band 5")
        // No name is set, so this device is listed with an empty name.
        val unnamed = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        val useCase = ScanForDevicesUseCase(DeviceList(10000L), BleDataSource(app), DeviceCache(app))
        // UNDISPATCHED runs the collection at once up to its first suspension, so the scan
        // callback is already registered when the shadow scanner is read.
        val scan = launch(start = CoroutineStart.UNDISPATCHED) {
            useCase.nearby().collect(DeviceFoundCollector(useCase))
        }
        yield()
        // single() also asserts that exactly one scan was started.
        val callback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        // The band is reported twice; the second sighting must not add a duplicate entry.
        for (device in listOf(band, band, unnamed)) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -60, 0L))
        }
        // Lets the collector handle the delivered results before the scan is cancelled.
        yield()
        scan.cancel()
        // Entries follow the order of first sighting: band, then the unnamed device.
        assertEquals(
            listOf(DeviceInfo("C8:0F:10:12:34:56", "Mi Smart Band 5"), DeviceInfo("AA:BB:CC:DD:EE:01", "")),
            useCase.deviceState.value
        )
        assertEquals(
            listOf("Nearby scan", "Device found: Mi Smart Band 5 C8:0F:10:12:34:56"),
            ShadowLog.getLogsForTag("DeviceCache").map { it.msg }
        )
    }
}
