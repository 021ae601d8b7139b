package bluetooth;

import kotlinx.coroutines.flow.Flow;

/**
 * The name AppComponent gives the entitlement repository (provider id 2) it hands to the ad flag
 * and the purchase screen.
 */
public interface BleRepository {
    /** True once the sku's row says purchased; false while there is no row. */
    Flow<Boolean> observePurchased(String sku);
}
