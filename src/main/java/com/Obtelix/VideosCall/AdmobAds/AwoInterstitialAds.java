/*
 * Loads and shows a single AdMob interstitial, kept in a static field shared by every caller, and
 * stores one integer in a private SharedPreferences file. ShowInterstitialAds shows the cached ad
 * when one is there; otherwise it only requests one, so an ad appears on a later call once loading
 * has finished. Showing an ad clears the cache, and dismissing it starts the next load. Both
 * loading and showing do nothing when Configs.SHOW_INTERSTITIAL is false.
 */
package com.Obtelix.VideosCall.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.Obtelix.VideosCall.Config.Configs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AwoInterstitialAds {

    public static final String KEY_INT = "KEY_ADMOB";
    public static final String KEY_RATE = "KEY_RATE";
    /**
     * Null when nothing has loaded yet, after a failed load, or once the ad has been shown.
     */
    public static InterstitialAd interstitialAd;
    public static String TAG = "Ads interstitial ";
    public static int i;

    public static void AdmobInterstitialRequest(Activity activity) {
        if (Configs.SHOW_INTERSTITIAL) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The loaded ad replaces any earlier one, so only the most recent load
                            // is kept.
                            AwoInterstitialAds.interstitialAd = interstitialAd;
                            Log.i(TAG, "onAdLoaded");
                            super.onAdLoaded(AwoInterstitialAds.interstitialAd);
                            AwoInterstitialAds.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Reloading on dismissal means the next ShowInterstitialAds
                                    // call can show an ad at once instead of only loading one.
                                    AdmobInterstitialRequest(activity);
                                    Log.d(TAG, "The ad was closed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d(TAG, "The interstitial ad failed to show.");
                                    Log.d(TAG, adError.toString());
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Cleared as soon as the ad appears, so the same ad object is
                                    // not shown a second time.
                                    AwoInterstitialAds.interstitialAd = null;
                                    Toast.makeText(activity, "Now Ad Showing!", Toast.LENGTH_SHORT).show();
                                    Log.d(TAG, "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i(TAG, loadAdError.getMessage());
                            // After a failed load no ad is cached, so the next ShowInterstitialAds
                            // call retries the load.
                            AwoInterstitialAds.interstitialAd = null;
                        }
                    });
        }

    }

    public static void ShowInterstitialAds(Activity activity) {
        if (Configs.SHOW_INTERSTITIAL) {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                AwoInterstitialAds.AdmobInterstitialRequest(activity);
            }
        }

    }


    public static void PutSharedPrefForAdmob(Activity activity, int key) {
        // Writes key under KEY_INT in the preferences file named from the package; commit writes
        // before returning.
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName() + "_sharedAdmob.xml", Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_INT, key);
        editor.commit();
    }


    public static int GetSharedPrefForAdmob(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName() + "_sharedAdmob.xml", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored, so a stored 0 cannot be told apart from a
        // missing value.
        return sp.getInt(KEY_INT, 0);
    }


    /**
     * Removes every key in that preferences file, not only KEY_INT; after this,
     * GetSharedPrefForAdmob returns 0.
     */
    public static void ClearSharedPrefForAdmob(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
