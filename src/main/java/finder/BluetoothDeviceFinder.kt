/*
 * Turns one GATT connection to a band into a flow of connection events. Collecting observe opens
 * the connection and records it as current. The GATT callback pushes state changes and successful
 * RSSI readings into the flow. refresh asks the current connection for a new reading, and the
 * answer arrives in that same flow. Cancelling the collection disconnects and closes the
 * connection.
 */
package finder

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import connection.ConnectionEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The band's connection client: connects to a MAC address over Bluetooth LE GATT and reports the
 * connection changes and the RSSI readings. The callers check BLUETOOTH_CONNECT first.
 */
@SuppressLint("MissingPermission")
class BluetoothDeviceFinder(private val context: Context) : DeviceClient {
    /** The connection of the flow collected last; refresh() reads its RSSI. */
    @Volatile
    private var current: BluetoothGatt? = null

    override fun observe(macAddress: String): Flow<ConnectionEvent> = callbackFlow {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and that error
        // ends the flow.
        val device = adapter.getRemoteDevice(macAddress)
        val callback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED ->
                        trySend(ConnectionEvent.Status.Connected(device.name))
                    BluetoothProfile.STATE_CONNECTING -> trySend(ConnectionEvent.Status.Connecting)
                    BluetoothProfile.STATE_DISCONNECTED -> trySend(ConnectionEvent.Status.Disconnected)
                }
            }

            override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
                if (status == BluetoothGatt.GATT_SUCCESS) trySend(ConnectionEvent.Rssi.Value(rssi))
            }
        }
        // With autoConnect false the connection is attempted directly, and TRANSPORT_LE requires a
        // low-energy link.
        val gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
        current = gatt
        awaitClose {
            // Current is cleared only when no newer collection has replaced it, so closing an old
            // flow does not stop refresh from working on a later one.
            if (current === gatt) current = null
            gatt.disconnect()
            gatt.close()
        }
    }

    override fun refresh() {
        current?.readRemoteRssi()
    }
}
