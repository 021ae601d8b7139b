/*
 * Models the product states the purchase screen switches on. Available carries the title,
 * description and price to show.
 */
package product

/** What the purchase screen shows of one Play product. */
sealed class ProductState {
    /** Not offered yet, or its details are not loaded. */
    object Unavailable : ProductState()

    data class Available(val title: String, val description: String, val price: String) : ProductState()

    object Pending : ProductState()

    object Purchased : ProductState()
}
