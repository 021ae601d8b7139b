package purchaseimpl

import product.ProductState

/** The purchase screen's state: Purchased when the entitlement table holds the product, else Play's state of it. */
class PurchaseStateCombiner : suspend (Boolean, ProductState) -> ProductState {
    override suspend fun invoke(purchased: Boolean, state: ProductState): ProductState =
        if (purchased) ProductState.Purchased else state
}
