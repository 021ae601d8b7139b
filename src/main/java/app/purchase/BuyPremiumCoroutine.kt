package app.purchase

import androidx.fragment.app.FragmentActivity
import com.oblelin.mibandfinder.app.purchase.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Coroutine body of the purchase screen's buy button (ButtonClickListener, type 2).
class BuyPremiumCoroutine(
    private val viewModel: PurchaseViewModel,
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {

    /** ButtonClickListener passes a compiled suspend lambda's completion slot too: null, unused. */
    constructor(viewModel: PurchaseViewModel, activity: FragmentActivity, completion: Continuation<*>?) :
        this(viewModel, activity)

    /**
     * Opens the purchase flow for the "app_premium" product.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.source.purchase("app_premium", activity)
    }
}
