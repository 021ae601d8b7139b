package com.oblelin.mibandfinder.app.purchase;

import androidx.lifecycle.ViewModel;

import mapper.ScanStateMapper;

import purchase.PurchaseUseCase;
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
    public final ScanStateMapper analytics;

    public PurchaseViewModel(PurchaseUseCase billingClient, ScanStateMapper analyticsLogger) {
        super();
        this.analytics = analyticsLogger;
        PurchaseUseCase dependencies = billingClient;
        Flow<Boolean> purchased = dependencies.entitlements.observePurchased("app_premium");
        Flow<ProductState> details = dependencies.products.getDetails("app_premium");
        PurchaseStateCombiner combiner = new PurchaseStateCombiner();
        this.state = FlowKt.combine(purchased, details, combiner);
    }
}
