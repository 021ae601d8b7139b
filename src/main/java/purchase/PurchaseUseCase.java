/*
 * Adds an AnalyticsLogger to the entitlement and product sources. The constructor passes those two
 * sources to the superclass unchanged, and the superclass keeps them.
 */
package purchase;

import analytics.AnalyticsLogger;

import bluetooth.BleRepository;

import purchaseimpl.DefaultPurchaseDependencies;

import repository.ProductRepository;

/** What the purchase screen reads: the entitlement table and the Play products. */
public final class PurchaseUseCase extends DefaultPurchaseDependencies {
    public final AnalyticsLogger logger;

    public PurchaseUseCase(BleRepository entitlements, ProductRepository products, AnalyticsLogger logger) {
        super(entitlements, products);
        this.logger = logger;
    }
}
