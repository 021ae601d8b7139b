package q1;

import android.os.Bundle;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy-intent request with extra params: answers with b_2's flow result. */
public final class u_2 implements Callable<Object> {
    private final b_2 client;

    public u_2(b_2 client, int requestVersion, String sku, String skuType, c_2 flowParams, Bundle extraParams) {
        this.client = client;
    }

    @Override
    public Object call() {
        return client.buyIntentBundle();
    }
}
