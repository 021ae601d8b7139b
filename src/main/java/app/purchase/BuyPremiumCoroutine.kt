/*
 * Starts the purchase of the "app_premium" product by casting the view model's analytics source to
 * BillingSource and passing it the activity. The scope argument is not used. A source of any other
 * type throws ClassCastException.
 */
package app.purchase

import androidx.fragment.app.FragmentActivity
import com.oblelin.mibandfinder.app.data.billing.BillingSource
import com.oblelin.mibandfinder.app.purchase.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body of PurchaseViewModel.buyPremium.
class BuyPremiumCoroutine(
    private val viewModel: PurchaseViewModel,
    private val parentFragmentManager: FragmentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.analytics.source as BillingSource).launchPurchase("app_premium", parentFragmentManager)
    }
}
