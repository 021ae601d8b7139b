package billing;

import connection.ConnectionState2;

import q8.e_2;

public interface BillingRepository {

    /**
     * Observes the purchase of the given sku; each value is a ConnectionState2.
     */
    e_2<ConnectionState2> observePurchase(String sku);
    void refresh();
}
