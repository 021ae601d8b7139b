// Stand-in for the AdColony SDK's AdColony entry point: a banner request is filled on the main thread
// with a plain view (no network, no ad server).
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdColony {
    private AdColony() {
    }

    /** Queues the fill of a banner request; false when there is no listener or no application. */
    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        Context context = currentApplication();
        if (context == null || listener == null || size == null) {
            return false;
        }
        // Always fills the request with an empty view, unlike AdColony, which asks its ad server
        // and may report it not filled.
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new AdColonyAdView(context, zoneId, size)));
        return true;
    }

    // The app never configures the SDK with a context, so the running application is used.
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
