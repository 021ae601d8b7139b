// Stand-in for the AdColony SDK's AdColonyAdView: a plain, empty view of the requested banner size.
package com.adcolony.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    final String zoneId;
    boolean destroyed;

    /**
     * Holds no ad content, unlike AdColony's view, which displays the ad its request was filled
     * with.
     */
    AdColonyAdView(Context context, String zoneId, AdColonyAdSize size) {
        super(context);
        this.zoneId = zoneId;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    /** Takes the view out of its parent; false when it was already destroyed. */
    public boolean destroy() {
        if (destroyed) {
            return false;
        }
        destroyed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }
}
