package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Play Billing's BillingFlowParams, with the fields GooglePlayProductRepository.kt sets. */
public class c_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    @SuppressWarnings("rawtypes")
    public a3.b_2 f;
    public ArrayList<SkuDetails> g;
    public boolean h;

    /** Stand-in for BillingFlowParams.Builder: the chosen product details. */
    public static class a_2 {
        public ArrayList<SkuDetails> a;
    }
}
