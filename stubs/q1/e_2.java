package q1;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/** Stand-in for billing-ktx's SkuDetailsResponseListener: completes the caller's deferred. */
public final class e_2 {
    private final CompletableDeferred<l_2> deferred;

    public e_2(CompletableDeferred<l_2> deferred) {
        this.deferred = deferred;
    }

    public void a(g_2 billingResult, List<SkuDetails> skuDetails) {
        deferred.complete(new l_2(billingResult, skuDetails));
    }
}
