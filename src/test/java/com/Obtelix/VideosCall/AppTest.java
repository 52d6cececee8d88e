/*
 * Shared fixtures and tests for the list screen, the details screen, the banner and the
 * interstitial helpers. The @Before registers clip durations so that the duration labels can be
 * computed, and it clears the static interstitial so that ad tests start with none loaded.
 * CallTest calls it and openDetails directly. The rows are expected in a fixed order, with clips
 * video1 to video3.
 */
package com.Obtelix.VideosCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Obtelix.VideosCall.Activities.DetailsActivity;
import com.Obtelix.VideosCall.Activities.MainActivity;
import com.Obtelix.VideosCall.AdmobAds.AwoInterstitialAds;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Tells the media shadow the length of the res/raw clip of that name, as a decoder would. */
    static void addClipLength(String clip, long millis) {
        // Resolves the clip's raw id from its name to build the same android.resource URI that
        // VideoCallActivity plays; the shadow looks metadata up by the exact data source, so code
        // reading durations must use this URI form.
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(clip, "raw", context.getPackageName());
        ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + id)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
    }

    /** Clip videoN lasts N * 10 seconds; no interstitial is loaded. */
    @Before
    public void addClipLengths() {
        for (int n = 1; n <= 3; n++) {
            // n * 10000 ms gives video1 10 s, video2 20 s and video3 30 s, which the tests expect
            // to be shown as 10, 20 and 30 seconds.
            addClipLength("video" + n, n * 10000);
        }
        // The field is static, so it is reset to make each test start with no ad loaded.
        AwoInterstitialAds.interstitialAd = null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Launches the list and taps the card of row 1 (Ben): the details screen the app opens. */
    public static DetailsActivity openDetails() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Runs pending main-looper work so that the rows are laid out before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Child 1 is the second row; visible children match adapter positions only while the list
        // has not scrolled.
        list.getChildAt(1).findViewById(R.id.cardview).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is replayed into a new DetailsActivity.
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void launchShowsTheCallersOfTheJson() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        // Rebinding row 0's holder must fill that holder, not the last one created.
        RecyclerView.Adapter adapter = list.getAdapter();
        adapter.bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
        String[][] rows = {{"Anna", "+1 555 0101", "10 seconds"}, {"Ben", "+1 555 0102", "20 seconds"},
                {"Carla", "+1 555 0103", "30 seconds"}};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.tvTitle));
            assertEquals(rows[i][1], text(row, R.id.tvNumber));
            // The duration comes from the metadata set in @Before, e.g. video2's 20000 ms is shown
            // as "20 seconds".
            assertEquals(rows[i][2], text(row, R.id.tvDuration));
            assertNotNull(((ImageView) row.findViewById(R.id.circularImageView)).getDrawable());
        }
    }

    @Test
    public void tappingACardShowsItsDetailsAndBanner() {
        DetailsActivity details = openDetails();
        assertEquals("Ben", text(details.getWindow().getDecorView(), R.id.etName));
        assertEquals("+1 555 0102", text(details.getWindow().getDecorView(), R.id.etNumber));
        assertEquals("20 seconds", text(details.getWindow().getDecorView(), R.id.etDuration));
        assertNotNull(((ImageView) details.findViewById(R.id.circularImageView)).getDrawable());
        assertEquals(7, ((Spinner) details.findViewById(R.id.spinner)).getCount());

        FrameLayout banner = details.findViewById(R.id.frameBannerDetails);
        // The frame's first child must be the AdView, as AdaptiveBannerAds leaves it after
        // emptying the frame.
        assertEquals(AdView.class, banner.getChildAt(0).getClass());
    }

    @Test
    public void interstitialLoadsThenShowsThenLoadsTheNext() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // The first call finds no ad, since @Before cleared it, and starts a load; the stub
        // delivers the ad on the main looper, so the field is only set after idle.
        AwoInterstitialAds.ShowInterstitialAds(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AwoInterstitialAds.interstitialAd);

        // The second call finds the ad loaded. The test expects the toast, the field cleared on
        // showing, and a new ad present after the next idle.
        AwoInterstitialAds.ShowInterstitialAds(activity);
        assertEquals("Now Ad Showing!", ShadowToast.getTextOfLatestToast());
        assertNull(AwoInterstitialAds.interstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AwoInterstitialAds.interstitialAd);
    }

    @Test
    public void adCounterIsStoredReadAndCleared() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // A counter that was never stored reads 0, and clearing it brings it back to 0.
        assertEquals(0, AwoInterstitialAds.GetSharedPrefForAdmob(activity));
        AwoInterstitialAds.PutSharedPrefForAdmob(activity, 3);
        assertEquals(3, AwoInterstitialAds.GetSharedPrefForAdmob(activity));
        AwoInterstitialAds.ClearSharedPrefForAdmob(activity);
        assertEquals(0, AwoInterstitialAds.GetSharedPrefForAdmob(activity));
    }
}
