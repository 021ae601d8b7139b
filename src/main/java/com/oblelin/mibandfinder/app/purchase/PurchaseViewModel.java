package com.oblelin.mibandfinder.app.purchase;

import androidx.lifecycle.ViewModel;

import analytics.Analytics;

import purchaseapi.PurchaseDependencies;

import purchaseimpl.DefaultPurchaseDependencies;
import purchaseimpl.PurchaseStateCombiner;

import product.ProductState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Exposes the purchase state of the "app_premium" sku by combining the purchased flag with the
 * product state.
 */
public final class PurchaseViewModel extends ViewModel {

    public final Flow<ProductState> state;
    public final Analytics analytics;

    public PurchaseViewModel(PurchaseDependencies billingClient, Analytics analyticsLogger) {
        super();
        this.analytics = analyticsLogger;
        // Accepts only the DefaultPurchaseDependencies implementation; any other
        // PurchaseDependencies throws ClassCastException here.
        DefaultPurchaseDependencies dependencies = (DefaultPurchaseDependencies) billingClient;
        Flow<Boolean> purchased = dependencies.entitlements.observePurchased("app_premium");
        Flow<ProductState> details = dependencies.products.getDetails("app_premium");
        PurchaseStateCombiner combiner = new PurchaseStateCombiner(dependencies, null);
        this.state = FlowKt.combine(purchased, details, combiner);
    }
}
