/*
 * Checks that BluetoothDeviceFinder.observe turns the band's GATT callbacks into ConnectionEvents.
 * These are connected with the device's name, an RSSI value after refresh(), nothing for a failed
 * RSSI read, then disconnected. Events queue in an unlimited channel while the callbacks run and
 * are checked afterwards. Once the collecting coroutine is cancelled, the connection must be
 * closed.
 */
package finder

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import connection.ConnectionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothDeviceFinderTest {

    @Test
    fun reportsTheBandsConnectionAndRssiAndClosesTheConnectionWhenTheSearchEnds() = runBlocking {
        val band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:0F:10:12:34:56")
        shadowOf(band).setName("Mi Smart Band 5")
        val finder = BluetoothDeviceFinder(RuntimeEnvironment.getApplication())
        val events = Channel<ConnectionEvent>(Channel.UNLIMITED)
        // Unconfined runs observe at once on this thread, so the GATT connection already exists
        // when it is read next.
        val search = launch(Dispatchers.Unconfined) {
            finder.observe("C8:0F:10:12:34:56").collect { events.send(it) }
        }
        val gatt = shadowOf(band).bluetoothGatts.single()

        shadowOf(band).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        shadowOf(gatt).setRssi(-60)
        finder.refresh()
        // The failed read carries -70 but must give no event.
        shadowOf(gatt).gattCallback.onReadRemoteRssi(gatt, -70, BluetoothGatt.GATT_FAILURE)
        shadowOf(band).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)

        // The order must be connected, then the one successful RSSI value, then disconnected.
        assertEquals(ConnectionEvent.Status.Connected("Mi Smart Band 5"), events.receive())
        assertEquals(ConnectionEvent.Rssi.Value(-60), events.receive())
        assertEquals(ConnectionEvent.Status.Disconnected, events.receive())
        search.cancel()
        // join waits for the cancellation to finish, including the closing of the connection.
        search.join()
        assertTrue(shadowOf(gatt).isClosed)
        // After the search has ended, refresh must emit nothing.
        finder.refresh()
        assertTrue(events.isEmpty)
    }
}
