package purchase;

import analytics.AnalyticsLogger;

import entitlement.EntitlementRepository;

import repository.ProductRepository;

/** What the purchase screen reads: the entitlement table and the Play products. */
public final class PurchaseUseCase {
    public final EntitlementRepository entitlements;
    public final ProductRepository products;
    public final AnalyticsLogger logger;

    public PurchaseUseCase(EntitlementRepository entitlements, ProductRepository products, AnalyticsLogger logger) {
        this.entitlements = entitlements;
        this.products = products;
        this.logger = logger;
    }
}
