// Stand-in for the AdMob SDK (not served): only the members this app calls, no network, blank ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
