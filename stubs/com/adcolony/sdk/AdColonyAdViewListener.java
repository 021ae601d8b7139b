// Stand-in for the AdColony SDK's AdColonyAdViewListener: told when a banner request is filled or not filled.
package com.adcolony.sdk;

/**
 * Has no open, close, click or show callbacks, unlike AdColony's listener.
 */
public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
