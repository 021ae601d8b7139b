package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for Play Billing's ProxyBillingActivity, started with the BUY_INTENT extra: it has no Play to show and closes. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes without starting a purchase or returning a result, unlike Play Billing's, which
        // runs the buy intent.
        finish();
    }
}
