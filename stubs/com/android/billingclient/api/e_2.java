package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's queryPurchases request: answers OK with the purchases b_2 holds. */
public class e_2 implements Callable<Object> {
    private final q1.d_2 listener;

    public e_2(b_2 client, String skuType, q1.d_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Ignores skuType and returns every held purchase; Play Billing returns only that type.
        listener.a(q1.q_2.k, b_2.purchases());
        return null;
    }
}
