package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingClient (the type GooglePlayProductRepository.kt holds); b_2 does the work. */
public abstract class a_2 {
}
