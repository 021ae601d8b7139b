package q1;

/** Stand-in for Play Billing's BillingResult: response code a, debug message b. */
public class g_2 {
    public int a;
    public String b;

    public static g_2 of(int responseCode, String debugMessage) {
        g_2 result = new g_2();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
