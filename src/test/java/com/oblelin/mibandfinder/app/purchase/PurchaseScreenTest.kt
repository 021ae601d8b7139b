/*
 * Opens the purchase destination as the app bar menu does, and checks the screen for four starting
 * points: no product known, a product offered, a pending purchase, and an entitlement row already
 * stored. Each test sets up b_2 or the database before openPurchase. b_2.reset is called after
 * every test. Billing and Room results arrive from other threads, so every check on the screen
 * waits in await.
 */
package com.oblelin.mibandfinder.app.purchase

import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import com.android.billingclient.api.b_2
import com.oblelin.mibandfinder.R
import com.oblelin.mibandfinder.app.MainActivity
import com.oblelin.mibandfinder.data.entitlement.EntitlementData
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowLog

/** The purchase screen from the app bar menu, over the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {
    /**
     * In a Kotlin string, $ followed by a digit is not a template, so the price stays the literal
     * "$1.99" that the button label is compared with.
     */
    private val premium =
        """{"productId":"app_premium","type":"inapp","title":"Premium","description":"Premium features","price":"$1.99"}"""
    private lateinit var activity: MainActivity
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val button get() = activity.findViewById<Button>(R.id.purchase_button)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @After
    fun resetBilling() = b_2.reset()

    // Billing and Room answer on other threads: poll the main looper until the screen shows it.
    private fun await(condition: () -> Boolean) {
        // Up to 300 rounds of idle plus a 10 ms sleep, about 3 seconds, before the test fails with
        // its own message.
        for (attempt in 1..300) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the purchase screen did not get there")
    }

    private fun openPurchase() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        // onCreateOptionsMenu fills a RoboMenu with the app bar's items. Selecting the item whose
        // id equals the destination id must return true, and the navigation commits on the next
        // idle.
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.purchase_fragment)))
        shadowOf(getMainLooper()).idle()
        assertEquals(R.id.purchase_fragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun unavailableWhileBillingKnowsNoProduct() {
        openPurchase()
        // With no product added, the status reads unavailable and the buy button stays disabled.
        await { text(R.id.purchase_status_text) == activity.getString(R.string.purchaseStateUnavailable) }
        assertFalse(button.isEnabled)
    }

    @Test
    fun offeredProductShowsAndBuyingItEndsCancelledAndUnpaid() {
        b_2.addProduct(premium)
        openPurchase()
        // The button becomes enabled once the product details arrive. The title, the description
        // and the formatted price come from the JSON above.
        await { button.isEnabled }
        assertEquals("Premium", text(R.id.purchase_title_text))
        assertEquals("Premium features", text(R.id.purchase_description_text))
        assertEquals(activity.getString(R.string.purchaseButtonLabel, "$1.99"), button.text.toString())

        button.performClick()
        // The end of the purchase flow is detected through the listener's log line, because the
        // screen ends as it was before the click: button enabled and no status text.
        await { ShadowLog.getLogs().any { it.msg == "onPurchasesUpdated: User canceled the purchase" } }
        assertTrue(button.isEnabled)
        assertEquals("", text(R.id.purchase_status_text))
    }

    @Test
    fun pendingPurchaseShowsPending() {
        b_2.addProduct(premium)
        // A stored purchase with purchaseState 2 for the same product makes the screen show
        // pending and keeps buying disabled.
        b_2.addPurchase("""{"productId":"app_premium","purchaseState":2}""", "")
        openPurchase()
        await { text(R.id.purchase_status_text) == activity.getString(R.string.purchaseStatePending) }
        assertFalse(button.isEnabled)
    }

    @Test
    fun entitlementRowMakesItPurchased() {
        // The entitlement row is written before the screen opens. With the product offered but no
        // purchase added, that row alone makes the screen show purchased.
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder
        runBlocking(Dispatchers.IO) {
            (app.generatedComponent() as AppComponent).appDatabaseProvider.get().entitlementDao()
                .insert(EntitlementData("app_premium", true))
        }
        b_2.addProduct(premium)
        openPurchase()
        await { text(R.id.purchase_status_text) == activity.getString(R.string.purchaseStatePurchased) }
        assertFalse(button.isEnabled)
    }
}
