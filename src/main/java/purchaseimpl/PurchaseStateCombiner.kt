/*
 * Combines the entitlement flag with the product state. A true flag wins, so purchased with
 * Available yields Purchased. A false flag passes Pending or Available through unchanged.
 */
package purchaseimpl

import kotlin.coroutines.Continuation
import product.ProductState

/**
 * The purchase screen's state: Purchased when the entitlement table holds the product, else Play's
 * state of it. The view model hands over its dependencies and no completion; neither is needed here.
 */
@Suppress("UNUSED_PARAMETER")
class PurchaseStateCombiner(dependencies: DefaultPurchaseDependencies?, completion: Continuation<*>?) :
    suspend (Boolean, ProductState) -> ProductState {
    override suspend fun invoke(purchased: Boolean, state: ProductState): ProductState =
        if (purchased) ProductState.Purchased else state
}
