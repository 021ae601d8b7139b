package q1;

import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's querySkuDetails request: answers OK with the offered products asked for. */
public final class y_2 implements Callable<Object> {
    private final String skuType;
    private final List<r_2> skus;
    private final e_2 listener;

    public y_2(b_2 client, String skuType, List<r_2> skus, e_2 listener) {
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        List<String> names = new ArrayList<>();
        for (r_2 sku : skus) {
            names.add(sku.a);
        }
        listener.a(q_2.k, b_2.skuDetails(skuType, names));
        return null;
    }
}
