package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import q1.f_2;
import q1.g_2;
import q1.j_2;
import q1.q_2;

/**
 * Stand-in for Play Billing's BillingClientImpl, with the members app/billing/GooglePlayProductRepository.kt
 * calls. It answers unpaid: it knows no product and no purchase, and a purchase flow ends
 * user-cancelled (code 1), until a test's own call adds a product, a purchase or another flow
 * result. The catalogue is shared by every client, as Google Play is; reset() empties it.
 */
public class b_2 extends a_2 {
    private static final Map<String, String> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static int setupResponseCode = 0;
    private static int purchaseFlowResponseCode = 1;

    /** Library version, sent with a purchase request. */
    public final String b = "stand-in";
    /** Main-thread handler: the listeners are called on it. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    // What this client supports: subscriptions, extra buy-intent params, pending purchases and
    // acknowledgement, offer tokens, package-name requests, multi-item purchases; no
    // ProductDetails, no alternative billing.
    public final boolean h = true;
    public final boolean j = true;
    public final boolean k = true;
    public final boolean m = true;
    public final boolean n = true;
    public final boolean o = true;
    public final boolean p = false;
    /** Pending purchases enabled by the caller. */
    public final boolean q;
    public final boolean r = false;
    private final j_2 purchasesListener;
    private volatile boolean ready;

    public b_2(boolean enablePendingPurchases, Context context, j_2 purchasesListener) {
        this.q = enablePendingPurchases;
        this.e = context;
        this.purchasesListener = purchasesListener;
    }

    /** Adds a product offered by Play, given as its details JSON (productId, type, title, description, price). */
    public static synchronized void addProduct(String skuDetailsJson) throws JSONException {
        products.put(new JSONObject(skuDetailsJson).getString("productId"), skuDetailsJson);
    }

    /** Adds a purchase the user holds, given as Play's purchase JSON and its signature. */
    public static synchronized void addPurchase(String purchaseJson, String signature) throws JSONException {
        purchases.add(new Purchase(purchaseJson, signature));
    }

    public static synchronized void setSetupResponseCode(int code) {
        setupResponseCode = code;
    }

    /** The response code a launched purchase flow gets (0 opens ProxyBillingActivity). */
    public static synchronized void setPurchaseFlowResponseCode(int code) {
        purchaseFlowResponseCode = code;
    }

    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        setupResponseCode = 0;
        purchaseFlowResponseCode = 1;
    }

    /** The offered products of this type among the skus asked for. */
    public static synchronized List<SkuDetails> skuDetails(String type, List<String> skus) throws JSONException {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            String json = products.get(sku);
            if (json != null && type.equals(new JSONObject(json).optString("type"))) {
                found.add(new SkuDetails(json));
            }
        }
        return found;
    }

    public static synchronized List<Purchase> purchases() {
        return new ArrayList<>(purchases);
    }

    /** The answer to a buy-intent request: its response code, and the intent to start when it is 0. */
    public synchronized Bundle buyIntentBundle() {
        // Built from the static flow code alone, with no product asked for, unlike Play Billing,
        // which asks the Play Store for the intent.
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", purchaseFlowResponseCode);
        bundle.putString("DEBUG_MESSAGE", "");
        if (purchaseFlowResponseCode == 0) {
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(e, 0,
                    new Intent(e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }

    /** startConnection: the setup result reaches the listener on the main thread. */
    public void a(f_2 listener) {
        // Never binds to the Play Store service, so setup fails only through setSetupResponseCode,
        // and no disconnect is ever reported, unlike Play Billing.
        g_2 result = g_2.of(currentSetupResponseCode(), "");
        // b() is already true when this returns, unlike Play Billing, where isReady stays false
        // until the service has connected.
        ready = result.a == 0;
        c.post(() -> listener.c(result));
    }

    private static synchronized int currentSetupResponseCode() {
        return setupResponseCode;
    }

    /** isReady */
    public boolean b() {
        return ready;
    }

    public Handler c() {
        return c;
    }

    /** Reports a purchase-flow result to the purchases listener on the main thread. */
    public g_2 d(g_2 result) {
        c.post(() -> purchasesListener.d(result, null));
        return result;
    }

    /** The result for a client that is not connected. */
    public g_2 e() {
        return q_2.l;
    }

    /**
     * Runs the request at once on the calling thread and returns it done, so its listener has
     * answered before this returns; the timeout and its runnable are never needed.
     */
    public Future<?> g(Callable<?> request, long timeoutMs, Runnable onTimeout, Handler handler) {
        FutureTask<?> task = new FutureTask<>(request);
        task.run();
        return task;
    }
}
