package q1;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener. */
public interface j_2 {
    void d(g_2 billingResult, List<Purchase> purchases);
}
