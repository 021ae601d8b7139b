package repository

import kotlinx.coroutines.flow.Flow
import product.ProductState

/** The Play products of the app: their state, the purchase flow and a refresh of the purchases. */
interface ProductRepository {
    fun getDetails(sku: String): Flow<ProductState>

    /** Opens the purchase flow for sku; activity is the Activity that hosts it. */
    fun purchase(sku: String, activity: Any)

    suspend fun refresh()
}
