package billing;

import connection.ConnectionState2;

import kotlinx.coroutines.flow.Flow;

public interface BillingRepository {

    /**
     * Connects to the band with the given MAC address while collected; each value is a
     * ConnectionState2.
     */
    Flow<ConnectionState2> observePurchase(String macAddress);
    void refresh();
}
