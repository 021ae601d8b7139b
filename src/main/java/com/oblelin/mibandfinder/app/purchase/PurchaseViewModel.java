package com.oblelin.mibandfinder.app.purchase;

import androidx.lifecycle.ViewModel;

import analytics.Analytics;

import purchaseapi.PurchaseDependencies;

import purchaseimpl.DefaultPurchaseDependencies;
import purchaseimpl.PurchaseStateCombiner;

import purchasemodel.PurchaseState;

import q8.e_2;
import q8.v_2;

/**
 * Exposes the purchase state of the "app_premium" sku by combining the purchased flag with the
 * product state.
 */
public final class PurchaseViewModel extends ViewModel {

    public final e_2<PurchaseState> state;
    public final Analytics analytics;

    public PurchaseViewModel(PurchaseDependencies billingClient, Analytics analyticsLogger) {
        super();
        this.analytics = analyticsLogger;
        // Accepts only the DefaultPurchaseDependencies implementation; any other
        // PurchaseDependencies throws ClassCastException here.
        DefaultPurchaseDependencies dependencies = (DefaultPurchaseDependencies) billingClient;
        e_2<Boolean> purchased = dependencies.entitlements.observePurchased("app_premium");
        e_2<PurchaseState> details = dependencies.products.observeState("app_premium");
        PurchaseStateCombiner combiner = new PurchaseStateCombiner(dependencies, null);
        this.state = (e_2<PurchaseState>) (e_2) new v_2(purchased, details, combiner);
    }
}
