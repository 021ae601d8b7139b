/*
 * Emits whether the app_premium sku is purchased, passing the repository's flow through unchanged.
 */
package wrapper

import bluetooth.BleRepository
import kotlinx.coroutines.flow.Flow

/** The premium flag: true once the "app_premium" entitlement is held (no banner, all devices). */
class BleRepositoryWrapper(private val repository: BleRepository) {
    fun observeAdLoaded(): Flow<Boolean> = repository.observePurchased("app_premium")
}
