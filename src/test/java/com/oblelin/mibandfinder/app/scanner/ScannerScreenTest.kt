/*
 * Runs the scanner screen against Robolectric's Bluetooth shadows. Setup turns the adapter on,
 * grants the scan and connect permissions, names one remote device, and clicks Scan on the device
 * screen. Tests feed ScanResults straight into the callback the screen registered with the LE
 * scanner shadow, then read the rows back from the RecyclerView. Other tests turn Bluetooth off or
 * deny permissions to drive the requirements sheet through its requests.
 */
package com.oblelin.mibandfinder.app.scanner

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.scanner.ScannerRequirementsFragment
import com.oblelin.mibandfinder.R
import com.oblelin.mibandfinder.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The scanner screen as a user reaches it: MainActivity, device screen, Scan. Two made-up devices:
// a band and a device that reports no name.
@RunWith(RobolectricTestRunner::class)
class ScannerScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the application's own adapter, the object the shadow calls below act on.
     */
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    private lateinit var activity: MainActivity
    private lateinit var band: BluetoothDevice
    private lateinit var unnamed: BluetoothDevice

    @Before
    fun openScanner() {
        // State and permissions are set before the activity starts, so the scanner first meets a
        // ready adapter. Tests that need otherwise change them afterwards.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        band = adapter.getRemoteDevice("C8:0F:10:12:34:56")
        shadowOf(band).setName("Mi Smart Band 5")
        // No name is set for this device, so it reports none.
        unnamed = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.device_scan_button).performClick()
        idle()
    }

    @Test
    fun startListsEachDeviceOnceInItsRowAndStopEndsTheScan() {
        val screen = scanner().requireView()
        assertEquals("scanner_start_button", screen.findViewById<View>(R.id.scanner_start_button).transitionName)
        screen.findViewById<View>(R.id.scanner_start_button).performClick()
        idle()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // single() requires exactly one registered callback, the one that starting the scan added.
        val callback = scanner.scanCallbacks.single()
        // The band is reported twice, so the checks below show whether a repeat is listed or
        // logged again.
        for (device in listOf(band, unnamed, band)) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -60, 0L))
        }
        idle()
        // The progress bar stays visible while the scan runs.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.scanner_progress_bar).visibility)
        assertEquals(listOf(1 to "Mi Smart Band 5", 2 to app.getString(R.string.unknown_device_name)), rows())
        // Three results give exactly one "Device found" line under the DeviceCache tag.
        assertEquals(1, ShadowLog.getLogsForTag("DeviceCache").count { it.msg.startsWith("Device found") })

        screen.findViewById<View>(R.id.scanner_stop_button).performClick()
        idle()
        // Stop removes the registered callback and brings back the start button.
        assertTrue(scanner.scanCallbacks.isEmpty())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.scanner_start_button).visibility)
    }

    @Test
    fun tappingAResultSavesItAndTheDeviceScreenShowsIt() {
        scanner().requireView().findViewById<View>(R.id.scanner_start_button).performClick()
        idle()
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(band, null, -60, 0L))
        idle()
        // The click goes to the row's layoutScannerResult view, not to the item view itself.
        recycler().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutScannerResult).performClick()
        // The save runs on Room's IO thread; the device screen comes back after it.
        for (attempt in 0 until 100) {
            idle()
            if (activity.findViewById<TextView>(R.id.device_name_text)?.text == "Mi Smart Band 5") break
            Thread.sleep(20)
        }
        assertEquals("Mi Smart Band 5", activity.findViewById<TextView>(R.id.device_name_text).text.toString())
        assertEquals("C8:0F:10:12:34:56", activity.findViewById<TextView>(R.id.device_mac_input_text).text.toString())
    }

    @Test
    fun requirementsSheetAsksForEachMissingOneInTurnAndClosesOnceMet() {
        // With Bluetooth off and both permissions denied, the sheet shows the Bluetooth group and
        // the connect/scan group, while the fine-location group stays hidden.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        scanner().requireView().findViewById<View>(R.id.scanner_start_button).performClick()
        idle()
        val sheet = sheet()!!
        assertEquals(View.VISIBLE, sheet.binding.groupEnableBluetooth.visibility)
        assertEquals(View.VISIBLE, sheet.binding.groupBluetoothConnectScan.visibility)
        assertEquals(View.GONE, sheet.binding.groupAccessFineLocation.visibility)

        // The first press asks for the two permissions only. Once they are granted, the sheet
        // stays open because Bluetooth is still off.
        sheet.binding.buttonLaunchRequests.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Both grant results are 0, PackageManager.PERMISSION_GRANTED, matching the grants made on
        // the shadow.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        idle()
        assertTrue(sheet() != null)

        // The second press asks to enable Bluetooth. RESULT_OK with the adapter now on meets every
        // requirement, and the sheet closes.
        sheet.binding.buttonLaunchRequests.performClick()
        val enable = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, null)
        idle()
        assertNull(sheet())
    }

    @Test
    fun requirementsButtonClosesTheSheetOnceAllIsMet() {
        // Only Bluetooth is missing here, since the permissions stay granted from setup. Turning
        // it on before the press lets the button close the sheet without starting any request.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        scanner().requireView().findViewById<View>(R.id.scanner_start_button).performClick()
        idle()
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        sheet()!!.binding.buttonLaunchRequests.performClick()
        idle()
        assertNull(sheet())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks through the child fragments of every top-level fragment, which include the nav host's.
     * single() fails unless exactly one ScannerFragment is found.
     */
    private fun scanner(): ScannerFragment = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ScannerFragment>().single()

    /**
     * Returns null once the sheet is gone, which is how the tests check that it closed.
     */
    private fun sheet() = scanner().childFragmentManager
        .findFragmentByTag("ScannerRequirementsDialog") as ScannerRequirementsFragment?

    private fun recycler() = scanner().requireView().findViewById<RecyclerView>(R.id.scanner_recycler_view)

    // Each shown row: its view type (1 band, 2 other device) and the name it shows.
    private fun rows() = (0 until recycler().adapter!!.itemCount).map {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and !!
        // turns that into an exception.
        val holder = recycler().findViewHolderForAdapterPosition(it)!!
        holder.itemViewType to holder.itemView.findViewById<TextView>(R.id.scanner_device_name_text).text.toString()
    }
}
