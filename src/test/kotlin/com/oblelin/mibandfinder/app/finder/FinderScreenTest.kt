/*
 * Runs the whole app under Robolectric. MainActivity starts, the band's address is typed and Find
 * is pressed. The finder fragment that opens is then driven through GATT connection callbacks,
 * pause and resume, and adapter state broadcasts. The app works asynchronously, so every check
 * goes through waitFor, which idles the main looper and polls. gatts() lists each connection the
 * app opened to the band in order, so its size counts connection attempts and its last entry is
 * the current one.
 */
package com.oblelin.mibandfinder.app.finder

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.oblelin.mibandfinder.R
import com.oblelin.mibandfinder.app.MainActivity
import com.visualizer.amplitude.AudioRecordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The finder screen from the app's start: a device saved with Find, the band played by the shadows. */
@RunWith(RobolectricTestRunner::class)
class FinderScreenTest {
    private val mac = "C8:0F:10:12:34:56"
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val band = adapter.getRemoteDevice(mac)
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: FragmentActivity

    @Before
    fun band() {
        // Every test starts with the adapter on, the permission granted and the band named; the
        // requirements test undoes the first two before opening the finder.
        adapter.enable()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(band).setName("Mi Smart Band 5")
    }

    private fun waitFor(condition: () -> Boolean) {
        // About 3 s of 10 ms polls before failing.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun finder(): FinderFragment {
        // Searches child fragment managers recursively so the finder is found at any depth;
        // single() demands exactly one.
        fun all(fragments: List<Fragment>): List<Fragment> =
            fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filterIsInstance<FinderFragment>().single()
    }

    /**
     * null means the requirements sheet is not shown, or has been dismissed.
     */
    private fun sheet() = finder().childFragmentManager.findFragmentByTag("FinderRequirementsDialog")

    /** Types the band's address on the device screen and presses Find: the device is saved, the finder opens. */
    private fun openFinder() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        view<EditText>(R.id.device_mac_input_text).setText(mac)
        view<View>(R.id.device_find_button).performClick()
        // The finder is open once its address text shows the typed address; ?. copes with the view
        // not existing yet.
        waitFor { activity.findViewById<TextView>(R.id.finder_mac_text)?.text.toString() == mac }
    }

    private fun gatts() = shadowOf(band).bluetoothGatts

    /**
     * Plays the band's reply on the callback of the newest connection.
     */
    private fun state(newState: Int) = gatts().last().let {
        shadowOf(it).gattCallback.onConnectionStateChange(it, BluetoothGatt.GATT_SUCCESS, newState)
    }

    @Test
    fun startConnectsShowsTheSignalAndStopEndsIt() {
        openFinder()
        // The finder may start connecting by itself when it opens; Start is pressed only if it
        // hasn't.
        if (gatts().isEmpty()) view<View>(R.id.finder_start_button).performClick()
        waitFor { gatts().size == 1 }
        assertEquals(View.VISIBLE, view<View>(R.id.finder_progress_bar).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.finder_stop_button).visibility)

        // The RSSI is set before connecting, so reads after the connection get -60.
        shadowOf(gatts().last()).setRssi(-60)
        state(BluetoothProfile.STATE_CONNECTED)
        waitFor { view<TextView>(R.id.finder_name_text).text.toString() == "Mi Smart Band 5" }
        // Once connected, the progress bar hides and the band's name shows.
        assertEquals(View.INVISIBLE, view<View>(R.id.finder_progress_bar).visibility)
        val wave = view<AudioRecordView>(R.id.finder_signal_strength_view)
        waitFor {
            // Advancing looper time lets the finder's timed work run and add samples to the wave.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            wave.amplitudes.lastOrNull() == 13655 // (-60 + 105) / 0.003295255
        }

        view<View>(R.id.finder_stop_button).performClick()
        // Stop must close the connection, not just swap the buttons.
        waitFor { shadowOf(gatts().last()).isClosed }
        assertEquals(View.VISIBLE, view<View>(R.id.finder_start_button).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.finder_stop_button).visibility)
    }

    @Test
    fun pauseEndsTheSearchResumeAndADisconnectStartItAgain() {
        openFinder()
        if (gatts().isEmpty()) view<View>(R.id.finder_start_button).performClick()
        waitFor { gatts().size == 1 }
        // A disconnect makes the finder close that connection and open a second one.
        state(BluetoothProfile.STATE_DISCONNECTED)
        waitFor { gatts().size == 2 }
        assertTrue(shadowOf(gatts()[0]).isClosed)

        // Pausing closes the second connection; resuming opens a third and shows Stop again.
        controller.pause()
        waitFor { shadowOf(gatts()[1]).isClosed }
        controller.resume()
        waitFor { gatts().size == 3 }
        assertEquals(View.VISIBLE, view<View>(R.id.finder_stop_button).visibility)
    }

    @Test
    fun requirementsSheetAsksForWhatIsMissingAndFollowsTheAdapter() {
        // Both requirements are missing, so the sheet shows both groups.
        adapter.disable()
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        openFinder()
        waitFor { sheet() != null }
        val sheetView = sheet()!!.requireView()
        assertEquals(View.VISIBLE, sheetView.findViewById<View>(R.id.groupEnableBluetooth).visibility)
        assertEquals(View.VISIBLE, sheetView.findViewById<View>(R.id.groupBluetoothConnect).visibility)
        val button = sheetView.findViewById<View>(R.id.buttonLaunchRequests)
        // The first press asks only for the missing permission.
        button.performClick()
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // With the permission granted, the same button now asks for Bluetooth to be enabled
        // through an activity result.
        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        adapter.enable()
        // The adapter is enabled before the OK result arrives, so the finder sees it on and
        // dismisses the sheet.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { sheet() == null }

        view<View>(R.id.finder_start_button).performClick()
        waitFor { gatts().isNotEmpty() }
        // Turning the adapter off mid-search must bring the sheet back, close the connection and
        // show Start again.
        adapter.disable()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        waitFor { sheet() != null && shadowOf(gatts().last()).isClosed }
        assertEquals(View.VISIBLE, view<View>(R.id.finder_start_button).visibility)
        // Turning it back on dismisses the sheet with no button press.
        adapter.enable()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        waitFor { sheet() == null }
    }
}
