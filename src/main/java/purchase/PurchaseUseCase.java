package purchase;

import analytics.AnalyticsLogger;

import entitlement.EntitlementRepository;

import purchaseimpl.DefaultPurchaseDependencies;

import repository.ProductRepository;

/** What the purchase screen reads: the entitlement table and the Play products. */
public final class PurchaseUseCase extends DefaultPurchaseDependencies {
    public final AnalyticsLogger logger;

    public PurchaseUseCase(EntitlementRepository entitlements, ProductRepository products, AnalyticsLogger logger) {
        super(entitlements, products);
        this.logger = logger;
    }
}
