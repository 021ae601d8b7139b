package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (GooglePlayProductRepository.kt only casts to it). */
public class d_2 {
}
