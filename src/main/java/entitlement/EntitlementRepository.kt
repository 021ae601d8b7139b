package entitlement

import bluetooth.BleRepository
import entitlementdao.EntitlementDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Which products are purchased, from the `entitlement` table. */
class EntitlementRepository(@JvmField val entitlementDao: EntitlementDao) : BleRepository {
    /** True once the sku's row says purchased; false while there is no row. */
    override fun observePurchased(sku: String): Flow<Boolean> = entitlementDao.observePurchased(sku).map { it == true }
}
