package purchaseimpl;

import entitlement.EntitlementRepository;

import purchaseapi.PurchaseDependencies;

import repository.ProductRepository;

/** The entitlement table and the Play products the purchase state is combined from. */
public class DefaultPurchaseDependencies implements PurchaseDependencies {
    public final EntitlementRepository entitlements;
    public final ProductRepository products;

    public DefaultPurchaseDependencies(EntitlementRepository entitlements, ProductRepository products) {
        this.entitlements = entitlements;
        this.products = products;
    }
}
