/*
 * Holds the entitlement source and the product source in public final fields that the constructor
 * sets once. Subclasses add their own members on top of these.
 */
package purchaseimpl;

import bluetooth.BleRepository;

import purchaseapi.PurchaseDependencies;

import repository.ProductRepository;

/** The entitlement table and the Play products the purchase state is combined from. */
public class DefaultPurchaseDependencies implements PurchaseDependencies {
    public final BleRepository entitlements;
    public final ProductRepository products;

    public DefaultPurchaseDependencies(BleRepository entitlements, ProductRepository products) {
        this.entitlements = entitlements;
        this.products = products;
    }
}
