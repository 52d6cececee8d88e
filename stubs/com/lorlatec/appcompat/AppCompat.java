// Stand-in for the outside com.lorlatec.appcompat library, which can't be had: of it only its R
// class is known. It reads the Google settings strings that R names and logs the project they set up.
package com.lorlatec.appcompat;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

public class AppCompat {

    public static void supportLibrary(Activity activity) {
        Resources resources = activity.getResources();
        Log.i("AppCompat", "project " + resources.getString(R.string.project_id)
                + ", app " + resources.getString(R.string.google_app_id)
                + ", sender " + resources.getString(R.string.gcm_defaultSenderId)
                + ", api key " + resources.getString(R.string.google_api_key)
                + ", crash reporting key " + resources.getString(R.string.google_crash_reporting_api_key)
                + ", web client " + resources.getString(R.string.default_web_client_id)
                + ", database " + resources.getString(R.string.firebase_database_url)
                + ", bucket " + resources.getString(R.string.google_storage_bucket));
    }
}
