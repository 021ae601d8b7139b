package q1;

/** Stand-in for Play Billing's details-query timeout: answers the listener with the timeout result. */
public final class a0_2 implements Runnable {
    private final e_2 listener;

    public a0_2(e_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(q_2.m, null);
    }
}
