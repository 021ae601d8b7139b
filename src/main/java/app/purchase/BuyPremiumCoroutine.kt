package app.purchase

import androidx.fragment.app.FragmentActivity
import com.oblelin.mibandfinder.app.purchase.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body of the purchase screen's buy button (ButtonClickListener, type 2).
class BuyPremiumCoroutine(
    private val viewModel: PurchaseViewModel,
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Opens the purchase flow for the "app_premium" product.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.source.purchase("app_premium", activity)
    }
}
