/*
 * Shows the details of one chosen entry (title, phone number, asset image and video duration),
 * lets the user pick a number of seconds from a spinner, and passes everything to
 * BroadcastService. The four values arrive as TITLE, PHONE, IMAGE and VIDEO intent extras and are
 * kept in fields. StartProgres forwards phone, image and video unchanged, but reads the title back
 * from the editable name field. The spinner listener stores its choice in DURA, which StartProgres
 * sends as the DURA extra and StartCamera repeats in a toast. The service starts only when camera
 * permission is already held; StartCamera then starts it and sends the task to the background.
 */
package com.Obtelix.VideosCall.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Obtelix.VideosCall.AdmobAds.AdaptiveBannerAds;
import com.Obtelix.VideosCall.AdmobAds.AwoInterstitialAds;
import com.Obtelix.VideosCall.R;
import com.Obtelix.VideosCall.Services.BroadcastService;
import com.Obtelix.VideosCall.Utilities.GetVideoDuration;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.lorlatec.appcompat.AppCompat;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class DetailsActivity extends Activity {


    /**
     * Raw extras from the launching intent; phone, image and video are later copied into the
     * service intent as received.
     */
    String title,phone,image,video;
    TextInputEditText etDuration, etName, etNumber;
    Spinner spinner;
    String[] spinnerArrays;
    CircularImageView circularImageView;
    /**
     * Seconds chosen in the spinner; it holds Java's default of 0 until onItemSelected first runs.
     */
    int DURA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a cached interstitial if one is loaded; otherwise this call only starts loading
        // one for a later screen.
        AwoInterstitialAds.ShowInterstitialAds(this);
        setContentView(R.layout.activity_details);

        // requireNonNull throws at once when the activity is started without extras; the three
        // reads below reuse the same Bundle without that check.
        title = Objects.requireNonNull(getIntent().getExtras()).getString("TITLE");
        phone = getIntent().getExtras().getString("PHONE");
        image = getIntent().getExtras().getString("IMAGE");
        video = getIntent().getExtras().getString("VIDEO");

        OneSignal.promptForPushNotifications();

        AdView adView = new AdView(this);
        FrameLayout frameBanner = findViewById(R.id.frameBannerDetails);
        AdaptiveBannerAds.AdaptiveBannerAds(adView, frameBanner, this);


        etDuration = findViewById(R.id.etDuration);
        etName = findViewById(R.id.etName);
        etNumber = findViewById(R.id.etNumber);
        circularImageView = findViewById(R.id.circularImageView);
        spinner = findViewById(R.id.spinner);

        spinnerArrays = getResources().getStringArray(R.array.Spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrays);
        spinner.setAdapter(spinnerAdapter);

        etName.setText(title);
        // The duration is looked up from the video path and shown with the localized seconds
        // suffix.
        etDuration.setText(GetVideoDuration.Duration(this, video)+ " " + getResources().getString(R.string.second));
        etNumber.setText(phone);

        try {
            // The IMAGE extra is a file name inside the images folder of the app assets, the same
            // path scheme the list adapter uses for its rows.
            InputStream ims = getAssets().open("images/"+ image);
            // An IOException from opening the asset skips the bitmap step and leaves the image
            // view unchanged; the screen still loads.
            Bitmap bitmap1 = BitmapFactory.decodeStream(ims);
            circularImageView.setImageBitmap(bitmap1);
            AppCompat.supportLibrary(this);
            ims.close();
        }catch (IOException ex){
            ex.printStackTrace();
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner position to seconds, so the entries of R.array.Spinner must
                // stay in this order: position 3, for example, gives 30. A position above 6 leaves
                // DURA at its previous value.
                switch (i){
                    case 0 :
                        DURA = 1;
                        break;
                    case 1 :
                        DURA = 5;
                        break;
                    case 2 :
                        DURA = 15;
                        break;
                    case 3:
                        DURA = 30;
                        break;
                    case 4 :
                        DURA = 60;
                        break;
                    case 5 :
                        DURA = 300;
                        break;
                    case 6 :
                        DURA = 600;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Builds the service intent before the permission check, so its extras hold the field values
     * at the moment of the press, including any edit to the name field.
     */
    public void StartProgres(View view) {
        Intent serviceIntent = new Intent(this, BroadcastService.class);
        serviceIntent.putExtra("TITLE", Objects.requireNonNull(etName.getText()).toString());
        serviceIntent.putExtra("PHONE", phone);
        serviceIntent.putExtra("IMAGE", image);
        serviceIntent.putExtra("VIDEO", video);
        // DURA is sent as an int extra, so the service must read it with an int getter.
        serviceIntent.putExtra("DURA",DURA);

        // On the branches that request the permission, the service is not started. The user must
        // press again once it is granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);

            } else {

                // On this branch a toast with the permission error text is shown before the same
                // request is made.
                Toast.makeText(this,getResources().getString(R.string.permision_Error),Toast.LENGTH_SHORT).show();

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {

            StartCamera(serviceIntent);
        }


    }

    /**
     * Uses the start call that matches the API level: from Android O on, the service is started as
     * a foreground service, which the service must then promote itself to within the system's time
     * limit. Both branches move the whole task to the back, so the app leaves the screen.
     */
    public void StartCamera(Intent serviceIntent){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
            moveTaskToBack(true);
            Log.i("Android 10", "Servis isteği gönderildi.");
        } else {
            startService(serviceIntent);
            moveTaskToBack(true);
        }

        // The toast repeats DURA with the after-second text, for example 15 after picking position
        // 2.
        Toast.makeText(this,DURA + " " + getResources().getString(R.string.after_second),Toast.LENGTH_SHORT).show();
    }


    /**
     * Request code that links onRequestPermissionsResult back to the camera requests made in
     * StartProgres.
     */
    static final int MY_PERMISSIONS_REQUEST_CAMERA = 1242;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code go only to the superclass call above.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA){
            ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        }
    }


}
