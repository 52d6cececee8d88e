package com.Obtelix.VideosCall.Config;

/**
 * App-wide switches.
 */
public class Configs {

    /**
     * Whether AwoInterstitialAds loads and shows interstitials at all.
     */
    public static boolean SHOW_INTERSTITIAL = true;
}
