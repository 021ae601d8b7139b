package q1;

/** Stand-in for Play Billing's BillingClientStateListener: setup finished (c), service disconnected (f). */
public interface f_2 {
    void c(g_2 billingResult);

    void f();
}
