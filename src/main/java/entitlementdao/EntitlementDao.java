package entitlementdao;

import com.oblelin.mibandfinder.data.entitlement.EntitlementData;

import kotlinx.coroutines.flow.Flow;

/** Room DAO for the `entitlement` table. */
public interface EntitlementDao extends entitlement.EntitlementDao {
    /** Emits the sku's purchased flag whenever the table changes, or null while it has no row. */
    Flow<Boolean> observePurchased(String sku);

    /** Inserts or replaces the row of the entitlement's sku. */
    void insert(EntitlementData entitlement);
}
