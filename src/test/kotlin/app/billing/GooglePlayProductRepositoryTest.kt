/*
 * Tests GooglePlayProductRepository against b_2 from the billing package. Each test sets b_2's
 * static products, purchases and setup response code, and reset() clears them afterwards. The
 * repository does its work in the background and the results only show up as the main looper runs.
 * So the helpers idle that looper and poll, up to 300 times at 10 ms apart, for a product state or
 * a log line. The cases cover an empty catalogue, setup retries with a doubling delay, and pending
 * versus bought purchases.
 */
package app.billing

import android.app.Application
import android.os.Looper.getMainLooper
import com.android.billingclient.api.b_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import product.ProductState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePlayProductRepositoryTest {
    /**
     * Product details accepted by b_2.addProduct; ProductState.Available carries its title,
     * description and price.
     */
    private val premium =
        """{"productId":"app_premium","type":"inapp","title":"Premium","description":"Premium features","price":"$1.99"}"""

    @After
    fun resetBilling() = b_2.reset()

    private fun newRepository() = GooglePlayProductRepository(RuntimeEnvironment.getApplication())

    /** Idles the main looper until the background work has given the expected state, or gives up. */
    private fun awaitState(repository: GooglePlayProductRepository, expected: ProductState) {
        var state: ProductState? = null
        // Roughly 3 s in all: 300 tries, 10 ms apart, plus the idling.
        for (attempt in 1..300) {
            shadowOf(getMainLooper()).idle()
            // Each try reads a fresh first value, because the state is built asynchronously.
            state = runBlocking { repository.getDetails("app_premium").first() }
            if (state == expected) break
            Thread.sleep(10)
        }
        // Asserting after the loop reports the last state seen when time runs out.
        assertEquals(expected, state)
    }

    private fun awaitLog(message: String) {
        for (attempt in 1..300) {
            shadowOf(getMainLooper()).idle()
            // A prefix match, so any text after the given words does not matter.
            if (ShadowLog.getLogs().any { it.msg.startsWith(message) }) return
            Thread.sleep(10)
        }
        throw AssertionError("not logged: $message")
    }

    @Test
    fun connectsQueriesDetailsAndPurchases() {
        val repository = newRepository()
        // This line marks the end of the connect-and-refresh cycle the assertions below rely on.
        awaitLog("Refreshing purchases finished.")
        // Play offers nothing yet: no details, so nothing to buy
        assertEquals(GooglePlayProductRepository.SkuState.SKU_STATE_UNPURCHASED, repository.skuStates["app_premium"]!!.value)
        assertEquals(ProductState.Unavailable, runBlocking { repository.getDetails("app_premium").first() })

        b_2.addProduct(premium)
        // A fresh repository queries again now that b_2 offers the product.
        awaitState(newRepository(), ProductState.Available("Premium", "Premium features", "$1.99"))
    }

    @Test
    fun failedSetupIsRetriedWithGrowingDelays() {
        b_2.addProduct(premium)
        // Setup keeps failing with this code until it is switched to 0 below.
        b_2.setSetupResponseCode(3)
        val repository = newRepository()
        shadowOf(getMainLooper()).idle()
        // Each failure schedules a retry after the current delay and then doubles it. The first
        // failure schedules at 1000 ms and leaves 2000, so one second of looper time runs the
        // second attempt, which fails and leaves 4000.
        assertEquals(2000L, repository.retryDelayMs)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(4000L, repository.retryDelayMs)

        b_2.setSetupResponseCode(0)
        // The retry scheduled 2000 ms after the second failure now runs, and it succeeds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        awaitState(repository, ProductState.Available("Premium", "Premium features", "$1.99"))
        // A successful setup resets the delay to its 1000 ms start.
        assertEquals(1000L, repository.retryDelayMs)
    }

    @Test
    fun pendingPurchaseIsPendingAndBoughtOneFailsTheKeyCheck() {
        b_2.addProduct(premium)
        // A purchase with purchaseState 2 and no signature shows as Pending.
        b_2.addPurchase("""{"productId":"app_premium","purchaseState":2}""", "")
        awaitState(newRepository(), ProductState.Pending)

        // reset clears both products and purchases, so the product has to be added again.
        b_2.reset()
        b_2.addProduct(premium)
        // A bought purchase whose signature fails the key check. The repository logs the key
        // error, the SKU state stays unknown and the details show Unavailable.
        b_2.addPurchase("""{"productId":"app_premium","purchaseState":1,"purchaseToken":"t"}""", "c2lnbmF0dXJl")
        // Clears earlier logs so the awaited lines can only come from this repository.
        ShadowLog.clear()
        val repository = newRepository()
        awaitLog("Refreshing purchases finished.")
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Error generating PublicKey") })
        assertEquals(GooglePlayProductRepository.SkuState.SKU_STATE_UNKNOWN, repository.skuStates["app_premium"]!!.value)
        assertEquals(ProductState.Unavailable, runBlocking { repository.getDetails("app_premium").first() })
    }
}
