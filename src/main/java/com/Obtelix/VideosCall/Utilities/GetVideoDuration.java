/*
 * Looks up a raw video resource by name, reads its duration with MediaMetadataRetriever, and
 * returns it as whole seconds in a string.
 */
package com.Obtelix.VideosCall.Utilities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class GetVideoDuration {

    public static String Duration ( Activity activity , String Video) {
        MediaMetadataRetriever mMMR = new MediaMetadataRetriever();

        int ResourceId = activity.getResources().getIdentifier(Video, "raw", activity.getPackageName());

        // The resource is addressed by its numeric id in an android.resource URI under the app's
        // own package.
        mMMR.setDataSource(activity, Uri.parse("android.resource://"
                + activity.getPackageName() + "/" + ResourceId));

        long millisecond = Long.parseLong(mMMR
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // Integer division truncates, so 90500 ms becomes 90.
        long seconds = (millisecond / 1000);

        Log.i("MARDUK", String.valueOf(seconds));

        try {
            // A release failure is rethrown wrapped in a RuntimeException.
            mMMR.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return String.valueOf(seconds);

    }
}
