package com.oblelin.mibandfinder.app.data.billing

/** The purchase flow of the Play products; repository.ProductRepository is the one kind there is. */
interface BillingSource {
    /** Opens the purchase flow for sku; activity is the Activity that hosts it. */
    fun launchPurchase(sku: String, activity: Any)
}
