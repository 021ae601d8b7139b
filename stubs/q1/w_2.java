package q1;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's plain buy-intent request: answers with b_2's flow result. */
public final class w_2 implements Callable<Object> {
    private final b_2 client;

    public w_2(b_2 client, String sku, String skuType) {
        this.client = client;
    }

    @Override
    public Object call() {
        return client.buyIntentBundle();
    }
}
