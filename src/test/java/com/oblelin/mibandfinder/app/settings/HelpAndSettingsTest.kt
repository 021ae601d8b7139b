/*
 * Checks the FAQ list that the device screen's help button opens, and the devices preference on
 * the settings screen. Devices and the premium entitlement are written into the app's Room
 * database before the activity starts. openSettings then selects the settings item from a
 * RoboMenu. The devices preference is looked up again through the current SettingsFragment on
 * every access, and checks on it poll through await because Room and the flows answer on other
 * threads.
 */
package com.oblelin.mibandfinder.app.settings

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.EditTextPreference
import androidx.preference.MultiSelectListPreference
import app.data.device.DeviceData
import app.di.AppComponent
import com.oblelin.mibandfinder.R
import com.oblelin.mibandfinder.app.MainActivity
import com.oblelin.mibandfinder.data.entitlement.EntitlementData
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

/** Help from the device screen, settings from the app bar menu. */
@RunWith(RobolectricTestRunner::class)
class HelpAndSettingsTest {
    private val db by lazy {
        ((RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
            .appDatabaseProvider.get()
    }
    private lateinit var activity: MainActivity
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val screen get() = navHost.childFragmentManager.primaryNavigationFragment!!
    /**
     * Found by the key string resource, so the key must match the one on the preference screen; !!
     * fails if no such preference exists.
     */
    private val devices get() =
        (screen as SettingsFragment).findPreference<MultiSelectListPreference>(activity.getString(R.string.DEVICES_MANAGE_KEY))!!

    /**
     * Every device is saved with time 1.
     */
    private fun save(mac: String, name: String) =
        runBlocking(Dispatchers.IO) { db.deviceDao().insertDevice(DeviceData(mac, name, "", 1)) }

    private fun premium() = runBlocking(Dispatchers.IO) { db.entitlementDao().insert(EntitlementData("app_premium", true)) }

    // Room and the flows answer on other threads: poll the main looper until the screen shows it.
    private fun await(condition: () -> Boolean) {
        // 300 rounds of about 10 ms each allow roughly 3 seconds.
        for (attempt in 1..300) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not get there")
    }

    private fun openSettings() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.settings_fragment)))
        shadowOf(getMainLooper()).idle()
        assertEquals(R.id.settings_fragment, navHost.navController.currentDestination?.id)
    }

    /**
     * The enabled state and the summary must both match within the same poll.
     */
    private fun awaitDevices(enabled: Boolean, summary: Int) =
        await { devices.isEnabled == enabled && devices.summary == activity.getString(summary) }

    @Test
    fun helpListsTheQuestionsAndATapShowsTheAnswer() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        activity.findViewById<View>(R.id.device_help_button).performClick()
        shadowOf(getMainLooper()).idle()
        val list = activity.findViewById<ExpandableListView>(R.id.help_faq_list)
        // There are ten question groups; clicking position 0 expands the first one.
        assertEquals(10, list.expandableListAdapter.groupCount)
        shadowOf(list).performItemClick(0)
        // Measuring and laying the list out at 1080 by 1920 creates the expanded child row as a
        // view. Only child rows carry the description text, so mapNotNull keeps just the one
        // answer.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val answers = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.help_faq_item_desc_text) }
        assertEquals(listOf(activity.getString(R.string.textViewHelpItemDescriptionLabel01)), answers.map { it.text.toString() })
    }

    @Test
    fun withoutPremiumManagingIsNotAvailable() {
        save("C8:0F:10:AA:BB:CC", "Mi Band 4")
        openSettings()
        assertEquals("v2.20.1", (screen as SettingsFragment)
            .findPreference<EditTextPreference>(activity.getString(R.string.APP_VERSION_KEY))!!.summary)
        // With a saved device but no premium, the preference is disabled and shows the
        // not-available summary.
        awaitDevices(false, R.string.devicesManageSummaryNotAvailable)
    }

    @Test
    fun withPremiumChosenDevicesAreDeletedAndTheListFollows() {
        premium()
        save("C8:0F:10:AA:BB:CC", "Mi Band 4")
        save("C8:0F:10:AA:BB:DD", "Mi Band 5")
        openSettings()
        awaitDevices(true, R.string.devicesManageSummary)
        // Each entry is the name, a newline, then the address; the values are the addresses alone,
        // in the same order.
        assertEquals(listOf("Mi Band 4\nC8:0F:10:AA:BB:CC", "Mi Band 5\nC8:0F:10:AA:BB:DD"), devices.entries.map { it.toString() })
        assertEquals(listOf("C8:0F:10:AA:BB:CC", "C8:0F:10:AA:BB:DD"), devices.entryValues.map { it.toString() })

        // The listener returns false, so the chosen set is not kept as the preference's value.
        // Instead the device with that address is deleted, and the list shrinks to the other
        // device.
        assertFalse(devices.callChangeListener(setOf("C8:0F:10:AA:BB:CC")))
        await { devices.entryValues.map { it.toString() } == listOf("C8:0F:10:AA:BB:DD") }
        devices.callChangeListener(setOf("C8:0F:10:AA:BB:DD"))
        // Deleting the last device leaves the preference disabled with the empty summary.
        awaitDevices(false, R.string.devicesManageSummaryIsEmpty)
    }
}
