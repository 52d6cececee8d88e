// Stand-in for the AdMob SDK (not served): only the members this app calls, no network, blank ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A blank banner: a light grey box of its AdSize once a request is loaded. */
public class AdView extends View {

    AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Fetches nothing and skips the SDK's check that size and unit ID are set; it only paints
     * grey.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.width * density);
        int height = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
