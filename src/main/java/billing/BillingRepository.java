package billing;

import connection.ConnectionState2;

import kotlinx.coroutines.flow.Flow;

public interface BillingRepository {

    /**
     * Observes the purchase of the given sku; each value is a ConnectionState2.
     */
    Flow<ConnectionState2> observePurchase(String sku);
    void refresh();

    /** The finder's name for observePurchase: connects to the band with this MAC while collected. */
    default Flow<ConnectionState2> observe(String macAddress) {
        return observePurchase(macAddress);
    }
}
