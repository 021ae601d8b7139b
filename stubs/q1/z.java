package q1;

/** Stand-in for Play Billing's purchases-query timeout (type 0): answers the listener with the timeout result. */
public final class z implements Runnable {
    private final Object listener;
    private final int type;

    public z(Object listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            ((d_2) listener).a(q_2.m, a3.b_2.q);
        }
    }
}
