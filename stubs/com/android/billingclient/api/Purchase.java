package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's Purchase: its JSON (a, parsed c), its signature (b), state a() and skus b(). */
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** The purchase state: 0 unspecified, 1 purchased, 2 pending. */
    public int a() {
        // Returns the stored field unchanged, unlike Play Billing, which reports 2 only for a
        // stored 4 and 1 otherwise.
        return c.optInt("purchaseState", 1);
    }

    /** The skus bought: "productIds", or else the one "productId". */
    public List<String> b() {
        List<String> skus = new ArrayList<>();
        JSONArray productIds = c.optJSONArray("productIds");
        if (productIds != null) {
            for (int index = 0; index < productIds.length(); index++) {
                skus.add(productIds.optString(index));
            }
        } else if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }
}
