package q1;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/** Stand-in for billing-ktx's PurchasesResponseListener: completes the caller's deferred. */
public final class d_2 {
    private final CompletableDeferred<i_2> deferred;

    public d_2(CompletableDeferred<i_2> deferred) {
        this.deferred = deferred;
    }

    /** The list is raw: the caller passes the raw empty list a3.b_2.q. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void a(g_2 billingResult, List purchases) {
        deferred.complete(new i_2(billingResult, (List<Purchase>) purchases));
    }
}
