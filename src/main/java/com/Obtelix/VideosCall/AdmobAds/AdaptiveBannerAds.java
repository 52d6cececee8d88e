/*
 * A single static helper: the width passed to the adaptive size comes from the activity's display
 * metrics, and the frame is emptied before the AdView is added and loaded.
 */
package com.Obtelix.VideosCall.AdmobAds;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdaptiveBannerAds {

    /**
     * Sizes the banner to the screen's width in dp, puts it into the frame and loads a request.
     */
    public static void AdaptiveBannerAds(AdView adView, FrameLayout frameLayout, Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density give dp: 1080 px at density 2.75 is 392.7, which the cast
        // truncates to 392 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));

        // Emptying the frame first keeps one banner in it, and a repeat call with the same AdView
        // does not hit addView's error for a child that already has a parent.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
