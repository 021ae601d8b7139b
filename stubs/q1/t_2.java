package q1;

/** Stand-in for Play Billing's acknowledge timeout (type 0): answers the listener with the timeout result. */
public final class t_2 implements Runnable {
    private final Object listener;
    private final int type;

    public t_2(Object listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            ((c_2) listener).a(q_2.m);
        }
    }
}
