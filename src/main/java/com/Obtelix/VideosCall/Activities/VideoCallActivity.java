/*
 * onCreate fills the caller's name, number and picture from the intent extras, starts the clip
 * named by VIDEO and registers the activity as the preview surface's callback. The front camera is
 * opened only when surfaceCreated fires. releaseCamera is shared by surfaceDestroyed and EndCall,
 * so whichever of them runs first frees the camera and the other finds it null.
 */
package com.Obtelix.VideosCall.Activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.Obtelix.VideosCall.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The fake incoming call: the caller's picture, name and number, the caller's clip from res/raw
 * and the front camera's preview, until EndCall.
 */
public class VideoCallActivity extends Activity implements SurfaceHolder.Callback {

    VideoView videoView;
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        // The extras are expected to hold TITLE, PHONE, IMAGE and VIDEO, as BroadcastService puts
        // them; an intent with no extras at all fails at the first getString below.
        Bundle extras = getIntent().getExtras();

        ((TextView) findViewById(R.id.tvTitle)).setText(extras.getString("TITLE"));
        ((TextView) findViewById(R.id.tvNumber)).setText(extras.getString("PHONE"));
        try {
            // IMAGE is a file name under assets/images, e.g. image3.png opens images/image3.png; a
            // missing file lands in the catch and the picture view keeps its layout content.
            InputStream ims = getAssets().open("images/" + extras.getString("IMAGE"));
            ((ImageView) findViewById(R.id.circularImageView)).setImageBitmap(BitmapFactory.decodeStream(ims));
            ims.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // getIdentifier maps the VIDEO name, e.g. video3, to its res/raw id; an unknown name gives
        // 0, and the URI below then ends in /0.
        int resourceId = getResources().getIdentifier(extras.getString("VIDEO"), "raw", getPackageName());
        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + resourceId));
        videoView.start();

        ((SurfaceView) findViewById(R.id.cameraPreview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Scans the camera indices for a front-facing one; if there is none, camera stays null and
        // only the clip plays.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException | RuntimeException ex) {
                    // No camera permission, or the camera is busy: the call goes on without it.
                    ex.printStackTrace();
                }
                // Returns after the first front camera whether or not it opened, so a failed open
                // is not tried again on another front camera.
                return;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    void releaseCamera() {
        // The null check makes a second call do nothing, e.g. EndCall releases the camera and
        // surfaceDestroyed arrives later as the activity goes away.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void EndCall(View view) {
        // Playback is stopped before finish so the clip does not keep playing while the activity
        // is torn down.
        videoView.stopPlayback();
        releaseCamera();
        finish();
    }
}
