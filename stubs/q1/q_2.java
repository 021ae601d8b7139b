package q1;

/** Stand-in for Play Billing's table of fixed results, with the public BillingResponseCode values. */
public final class q_2 {
    public static final g_2 b = g_2.of(-2, "Client does not support acknowledging purchases.");
    public static final g_2 f = g_2.of(5, "SKU type can't be empty.");
    public static final g_2 g = g_2.of(5, "Product type can't be empty.");
    public static final g_2 h = g_2.of(-2, "Client does not support extra params.");
    public static final g_2 i = g_2.of(5, "Invalid purchase token.");
    /** OK */
    public static final g_2 k = g_2.of(0, "");
    public static final g_2 l = g_2.of(-1, "Service connection is disconnected.");
    public static final g_2 m = g_2.of(-3, "Timeout communicating with service.");
    public static final g_2 n = g_2.of(-2, "Client does not support subscriptions.");
    public static final g_2 o = g_2.of(-2, "Client does not support multi-item purchases.");
    public static final g_2 p = g_2.of(-2, "Client does not support offer id token.");
    public static final g_2 q = g_2.of(-2, "Client does not support ProductDetails.");
    public static final g_2 r = g_2.of(-2, "Client does not support alternative billing.");

    private q_2() {
    }
}
