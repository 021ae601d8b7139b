/*
 * Declares product state, purchase and refresh. launchPurchase, which BillingSource requires,
 * forwards to purchase, so an implementer writes only purchase and both names behave alike.
 */
package repository

import com.oblelin.mibandfinder.app.data.billing.BillingSource
import kotlinx.coroutines.flow.Flow
import product.ProductState

/** The Play products of the app: their state, the purchase flow and a refresh of the purchases. */
interface ProductRepository : BillingSource {
    fun getDetails(sku: String): Flow<ProductState>

    /** Opens the purchase flow for sku; activity is the Activity that hosts it. */
    fun purchase(sku: String, activity: Any)

    override fun launchPurchase(sku: String, activity: Any) = purchase(sku, activity)

    suspend fun refresh()
}
