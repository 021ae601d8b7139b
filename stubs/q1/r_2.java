package q1;

/** Stand-in for Play Billing's product request entry: the sku a. */
public final class r_2 {
    public final String a;

    public r_2(String sku) {
        this.a = sku;
    }
}
