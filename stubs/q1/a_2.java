package q1;

/** Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token a. */
public final class a_2 {
    public String a;
}
