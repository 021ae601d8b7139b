package wrapper

import bluetooth.BleRepository
import kotlinx.coroutines.flow.Flow
import m1.n0_2

/** The premium flag: true once the "app_premium" entitlement is held (no banner, all devices). */
class BleRepositoryWrapper(private val repository: BleRepository) : n0_2 {
    override fun observeAdLoaded(): Flow<Boolean> = repository.observePurchased("app_premium")

    // The device view model's name for the same flag.
    fun foundDevices(): Flow<Boolean> = observeAdLoaded()
}
