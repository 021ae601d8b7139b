package q1;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for billing-ktx's SkuDetailsResult. */
public final class l_2 {
    public final g_2 a;
    public final List<SkuDetails> b;

    public l_2(g_2 billingResult, List<SkuDetails> skuDetails) {
        this.a = billingResult;
        this.b = skuDetails;
    }
}
