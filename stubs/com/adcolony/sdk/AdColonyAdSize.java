// Stand-in for the AdColony SDK's AdColonyAdSize (the SDK is not served on Maven Central): the size of
// a banner in dp.
package com.adcolony.sdk;

public final class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);

    final int width;
    final int height;

    public AdColonyAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
