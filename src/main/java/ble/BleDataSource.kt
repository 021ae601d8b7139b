/*
 * Turns the platform's LE scan callbacks into a cold flow: each collector starts its own scan with
 * its own callback, and cancelling that collection stops that scan.
 */
package ble

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import devicescan.DeviceScanner
import events.DeviceFoundEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Scans with the adapter's BluetoothLeScanner while the flow is collected: one event per scan
 * result. The scan stops when the collection ends; the flow ends at once when Bluetooth is off.
 */
class BleDataSource(private val context: Context) : DeviceScanner {

    override fun requestScan(): Flow<DeviceFoundEvent> = callbackFlow {
        val scanner = context.getSystemService(BluetoothManager::class.java)?.adapter?.bluetoothLeScanner
        // A missing manager, adapter or LE scanner ends the flow at once, without an error.
        if (scanner == null) {
            close()
            return@callbackFlow
        }
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // trySend drops a result instead of blocking when the flow's buffer is full; the
                // advertised name wins over the device's cached one, and both may be null.
                trySend(DeviceFoundEvent(result.device.address, result.scanRecord?.deviceName ?: result.device.name))
            }

            override fun onScanFailed(errorCode: Int) {
                // Closing without a cause ends the flow normally, and awaitClose then stops the
                // scan.
                close()
            }
        }
        scanner.startScan(callback)
        awaitClose { scanner.stopScan(callback) }
    }
}
