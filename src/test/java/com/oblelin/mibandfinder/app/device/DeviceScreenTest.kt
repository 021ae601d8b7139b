/*
 * Drives the device screen end to end. Each test seeds Room through the app's component, starts
 * MainActivity and then acts only through the screen's views: the key pad, the MAC field and its
 * drop-down, the Find, Scan and Help buttons, and the banner. The getters re-read navHost, screen
 * and binding on every access, so they follow whichever DeviceFragment is primary at that moment.
 * Data reaches the screen from background threads, so checks that wait for data go through
 * eventually, which retries while sleeping and idling the main looper.
 */
package com.oblelin.mibandfinder.app.device

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import android.widget.Filterable
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import app.data.device.DeviceData
import app.di.AppComponent
import com.adcolony.sdk.AdColonyAdView
import com.google.android.material.R as MaterialR
import com.oblelin.mibandfinder.R
import com.oblelin.mibandfinder.app.MainActivity
import com.oblelin.mibandfinder.data.entitlement.EntitlementData
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device screen's jobs, each from MainActivity through the screen's views. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreenTest {
    /**
     * Lazy, so the component is read only once Robolectric has created the application for the
     * running test. The database is the one the app's component provides.
     */
    private val db by lazy {
        ((RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
            .appDatabaseProvider.get()
    }
    private lateinit var activity: MainActivity
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val screen get() = navHost.childFragmentManager.primaryNavigationFragment as DeviceFragment
    private val binding get() = screen.binding
    private val field get() = binding.deviceMacInputText
    private val destination get() = navHost.navController.currentDestination?.id

    /**
     * runBlocking on Dispatchers.IO keeps the insert off the main thread, which Room forbids by
     * default. It still waits for the insert, so the row exists before the test goes on.
     */
    private fun save(mac: String, name: String, time: Long) =
        runBlocking(Dispatchers.IO) { db.deviceDao().insertDevice(DeviceData(mac, name, "", time)) }

    private fun premium() = runBlocking(Dispatchers.IO) { db.entitlementDao().insert(EntitlementData("app_premium", true)) }

    // Room answers on its own threads: give them time, then run the main looper.
    private fun idle() { Thread.sleep(20); shadowOf(getMainLooper()).idle() }

    /**
     * Ten rounds of idle, about 200 ms of sleep in all. It is used where the check is that nothing
     * more happens, so there is nothing to poll for.
     */
    private fun settle() = repeat(10) { idle() }

    /**
     * Returns as soon as check passes, and each AssertionError costs one idle. After 150 tries,
     * roughly 3 seconds, the final call lets the assertion fail with its own message.
     */
    private fun eventually(check: () -> Unit) {
        repeat(150) { try { return check() } catch (e: AssertionError) { idle() } }
        check()
    }

    /**
     * One idle after setup lets the first fragment transactions and main-thread posts run.
     */
    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Each character clicks the pad button whose label is exactly that character, so only labels
     * the pad shows can be typed. first throws NoSuchElementException for any other character, and
     * every child view is cast to Button.
     */
    private fun type(keys: String) = keys.forEach { key ->
        binding.keyboard.binding.rootView.children.first { (it as Button).text == key.toString() }.performClick()
    }

    /**
     * Filtering finishes asynchronously, so idle lets the filtered results reach the adapter
     * before its count is read.
     */
    private fun filter(text: String?) { (field.adapter as Filterable).filter.filter(text); idle() }

    private fun string(id: Int) = activity.getString(id)

    @Test
    fun keyPadTypesAndItsEnterKeyClicksFind() {
        start()
        // Seventeen keys are typed, then Del removes the final D, leaving the 16 characters
        // checked below. The extra C then completes a valid address.
        type("C8:0F:10:AA:BB:CD")
        binding.keyboard.binding.buttonDel.performClick()
        assertEquals("C8:0F:10:AA:BB:C", field.text.toString())
        type("C")
        // Enter on the pad acts like Find, so the valid address moves navigation to the finder.
        binding.keyboard.binding.buttonEnter.performClick()
        eventually { assertEquals(R.id.finder_fragment, destination) }
    }

    @Test
    fun fieldIsValidatedWhileTyping() {
        save("C8:0F:10:AA:BB:CC", "Mi Band 4", 1)
        start()
        // Empty text shows neither helper text nor an error.
        field.setText("")
        assertNull(binding.deviceMacInput.helperText)
        assertNull(binding.deviceMacInput.error)
        // A valid prefix in lower case gets the helper text only.
        field.setText("c8:0f")
        assertEquals(string(R.string.macAddressHelperText), binding.deviceMacInput.helperText)
        assertNull(binding.deviceMacInput.error)
        // Characters outside hexadecimal give the partial-value error.
        field.setText("zz")
        assertEquals(string(R.string.textViewMacAddressPartialValueError), binding.deviceMacInput.error)
        // The lower-case full address matches the saved upper-case one, so the saved name appears.
        // The unsaved address that follows brings back the default label.
        field.setText("c8:0f:10:aa:bb:cc")
        eventually { assertEquals("Mi Band 4", binding.deviceNameText.text.toString()) }
        field.setText("C8:0F:10:AA:BB:DD")
        settle()
        assertEquals(string(R.string.textViewDeviceLabel), binding.deviceNameText.text.toString())
    }

    @Test
    fun withoutPremiumTheDropDownOffersOneDeviceAndItsIconOpensOrClears() {
        save("C8:0F:10:AA:BB:CC", "Mi Band 4", 1)
        save("C8:0F:10:AA:BB:DD", "Mi Band 5", 2)
        start()
        // Of the two saved devices, the one with the larger time value (2, for ...BB:DD) fills the
        // field on start.
        eventually { assertEquals("C8:0F:10:AA:BB:DD", field.text.toString()) }
        val icon = binding.deviceMacInput.findViewById<View>(MaterialR.id.text_input_end_icon)
        // The end icon acts on the field's state: with text, it clears the text; on an empty
        // field, the next click opens the drop-down.
        icon.performClick()
        assertEquals("", field.text.toString())
        icon.performClick()
        idle()
        assertTrue(field.isPopupShowing)
        // Only one device is offered without premium, although two are stored.
        assertEquals(1, field.adapter.count)
    }

    @Test
    fun withPremiumTheDropDownFiltersAndAPickBecomesTheCurrentDevice() {
        premium()
        save("C8:0F:10:AA:BB:CC", "Mi Band 4", 1)
        save("C8:0F:10:AA:BB:DD", "Amazfit", 2)
        start()
        // Two offered entries show that the premium flag has reached the screen, so the filtering
        // below works on the full list.
        eventually { assertEquals(2, field.adapter.count) }
        field.setText("")
        field.showDropDown()
        // Filtering ignores case and searches both name and address: "band 4" leaves only Mi Band
        // 4, and "bb:dd" finds Amazfit by its address.
        filter("band 4")
        assertEquals(1, field.adapter.count)
        filter("bb:dd")
        assertEquals("Amazfit", (field.adapter.getItem(0) as DeviceInfo).name)
        // A null constraint restores the full list. The index of Mi Band 4 is looked up by name
        // rather than assumed.
        filter(null)
        field.listSelection = (0 until field.adapter.count).first { (field.adapter.getItem(it) as DeviceInfo).name == "Mi Band 4" }
        // performCompletion applies the current list selection, as a tap on the drop-down row
        // would.
        field.performCompletion()
        eventually { assertEquals("C8:0F:10:AA:BB:CC", field.text.toString()) }
        eventually { assertEquals("Mi Band 4", binding.deviceNameText.text.toString()) }
    }

    @Test
    fun findSavesAValidDeviceAndOpensTheFinderElseShowsTheError() {
        start()
        // A partial address fails validation on Find: the error shows, and the destination stays
        // on the device screen.
        field.setText("C8:0F")
        binding.deviceFindButton.performClick()
        idle()
        assertEquals(string(R.string.textViewMacAddressPartialValueError), binding.deviceMacInput.error)
        assertEquals(R.id.device_fragment, destination)
        // A full address in lower case is accepted and stored in upper case, which the lookup by
        // the upper-case key below confirms.
        field.setText("c8:0f:10:aa:bb:ee")
        binding.deviceFindButton.performClick()
        eventually { assertEquals(R.id.finder_fragment, destination) }
        eventually {
            assertEquals("C8:0F:10:AA:BB:EE", runBlocking(Dispatchers.IO) { db.deviceDao().findByMacAddress("C8:0F:10:AA:BB:EE") }?.macAddress)
        }
    }

    @Test
    fun scanAndHelpOpenTheirScreensAndBackFirstClearsTheFieldFocus() {
        start()
        binding.deviceScanButton.performClick()
        settle()
        eventually { assertEquals(R.id.scanner_fragment, destination) }
        // Back from the scanner, and later from help, returns to the device screen each time.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        eventually { assertEquals(R.id.device_fragment, destination) }
        binding.deviceHelpButton.performClick()
        settle()
        eventually { assertEquals(R.id.help_fragment, destination) }
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        eventually { assertEquals(R.id.device_fragment, destination) }
        // As on a phone: in touch mode a cleared focus is not handed on to the next view.
        activity.window.decorView.viewRootImpl.touchModeChanged(true)
        idle()
        field.requestFocus()
        assertTrue(field.hasFocus())
        // With the field focused, the first back only clears the focus and keeps the activity
        // open; the second back finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(field.hasFocus())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bannerShowsWithoutPremiumAndIsDestroyedWithTheView() {
        start()
        eventually {
            assertEquals(1, binding.banner.childCount)
            assertEquals(View.VISIBLE, binding.banner.visibility)
        }
        // The ad view is kept so that a later check can show that leaving the screen detaches it
        // from its parent, not just hides it.
        val ad = binding.banner.getChildAt(0) as AdColonyAdView
        // Navigating to the scanner destroys the device screen's view, together with the banner it
        // holds.
        binding.deviceScanButton.performClick()
        settle()
        eventually { assertNull(ad.parent) }
    }

    @Test
    fun bannerIsGoneWithPremium() {
        premium()
        save("C8:0F:10:AA:BB:CC", "Mi Band 4", 1)
        save("C8:0F:10:AA:BB:DD", "Mi Band 5", 2)
        start()
        // Two devices offered: the premium flag has arrived.
        eventually { assertEquals(2, field.adapter.count) }
        settle()
        // settle is used rather than eventually because the check is that no ad appears.
        assertEquals(View.GONE, binding.banner.visibility)
        assertEquals(0, binding.banner.childCount)
    }
}
