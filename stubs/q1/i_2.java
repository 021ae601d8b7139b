package q1;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for billing-ktx's PurchasesResult. */
public final class i_2 {
    public final g_2 a;
    public final List<Purchase> b;

    public i_2(g_2 billingResult, List<Purchase> purchases) {
        this.a = billingResult;
        this.b = purchases;
    }
}
