package q1;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's acknowledge request: the acknowledgement succeeds. */
public final class v_2 implements Callable<Object> {
    private final c_2 listener;

    public v_2(b_2 client, a_2 params, c_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(q_2.k);
        return null;
    }
}
