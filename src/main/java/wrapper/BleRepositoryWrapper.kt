package wrapper

import entitlement.EntitlementRepository
import kotlinx.coroutines.flow.Flow

/** The premium flag: true once the "app_premium" entitlement is held (no banner, all devices). */
class BleRepositoryWrapper(private val repository: EntitlementRepository) {
    fun observeAdLoaded(): Flow<Boolean> = repository.observePurchased("app_premium")
}
