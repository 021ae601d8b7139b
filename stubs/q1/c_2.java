package q1;

import kotlinx.coroutines.CompletableDeferred;

/** Stand-in for billing-ktx's AcknowledgePurchaseResponseListener: completes the caller's deferred. */
public final class c_2 {
    private final CompletableDeferred<g_2> deferred;

    public c_2(CompletableDeferred<g_2> deferred) {
        this.deferred = deferred;
    }

    public void a(g_2 billingResult) {
        deferred.complete(billingResult);
    }
}
