// Stand-in for the AdMob SDK (not served): only the members this app calls, no network, blank ads.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size in dp. */
public class AdSize {

    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The full width given, and a height of a seventh of it, kept between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores the context, unlike the SDK, which also weighs the device's screen height.
        return new AdSize(width, Math.max(50, Math.min(90, width / 7)));
    }
}
