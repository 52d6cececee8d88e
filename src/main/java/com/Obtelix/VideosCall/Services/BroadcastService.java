/*
 * onStartCommand puts the service in the foreground with a notification naming the caller. It then
 * posts one delayed task on the main looper, which builds the call intent from the start intent's
 * extras, launches VideoCallActivity and calls stopSelf. Nothing is kept in fields, so each start
 * command schedules its own call.
 */
package com.Obtelix.VideosCall.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.Obtelix.VideosCall.Activities.VideoCallActivity;
import com.Obtelix.VideosCall.R;

/**
 * Foreground service started by DetailsActivity. It waits DURA seconds, then opens
 * VideoCallActivity with the caller's TITLE, PHONE, IMAGE and VIDEO and stops itself.
 */
public class BroadcastService extends Service {

    static final String CHANNEL_ID = "VideoCall";
    static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from API 26 on; creating a channel whose id already
        // exists on a later start leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Keeps the service alive in the foreground while it waits; if it was started with
        // startForegroundService, Android requires this call soon after the start.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(intent.getStringExtra("TITLE"))
                .setContentText(intent.getStringExtra("PHONE"))
                .build());

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent callIntent = new Intent(this, VideoCallActivity.class);
            // NEW_TASK is required because the activity is started from a Service context, not
            // from an Activity.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.putExtra("TITLE", intent.getStringExtra("TITLE"));
            callIntent.putExtra("PHONE", intent.getStringExtra("PHONE"));
            callIntent.putExtra("IMAGE", intent.getStringExtra("IMAGE"));
            callIntent.putExtra("VIDEO", intent.getStringExtra("VIDEO"));
            startActivity(callIntent);
            stopSelf();
        }, intent.getIntExtra("DURA", 0) * 1000L);
        // NOT_STICKY: if the process is killed while it waits, the service is not restarted and
        // the pending call is lost.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, never bound.
        return null;
    }
}
