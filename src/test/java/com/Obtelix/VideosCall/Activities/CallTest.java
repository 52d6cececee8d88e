/*
 * Robolectric tests for the call path: DetailsActivity's Start button with and without the camera
 * permission, BroadcastService's delayed launch, and VideoCallActivity's screen and end button.
 * DetailsActivity is always reached through AppTest.openDetails, which taps row 1, so the expected
 * phone comes from that row. press finds buttons by their visible text, so changing a label breaks
 * these tests.
 */
package com.Obtelix.VideosCall.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.Obtelix.VideosCall.AppTest;
import com.Obtelix.VideosCall.R;
import com.Obtelix.VideosCall.Services.BroadcastService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    Application application = RuntimeEnvironment.getApplication();

    @Before
    public void addClipLengths() {
        new AppTest().addClipLengths();
    }

    /**
     * findViewsWithText matches case-insensitively by substring, so the first view whose text
     * contains word is clicked; a label that appears nowhere throws IndexOutOfBoundsException.
     */
    static void press(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void startWithCameraSchedulesTheEditedCall() {
        // With CAMERA granted, Start takes the branch that schedules the service;
        // startWithoutCameraAsksForIt covers the other branch.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        DetailsActivity details = AppTest.openDetails();
        ((Spinner) details.findViewById(R.id.spinner)).setSelection(2);
        // Runs the main-looper work queued by the selection before the name is typed in.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) details.findViewById(R.id.etName)).setText("Benjamin");
        press(details, "Start");

        // getNextStartedService returns null when Start launched nothing, so that case shows as a
        // NullPointerException on the next line.
        Intent service = shadowOf(application).getNextStartedService();
        assertEquals(BroadcastService.class.getName(), service.getComponent().getClassName());
        assertEquals("Benjamin", service.getStringExtra("TITLE"));
        // The name is the typed one, while the phone stays row 1's; image2.png, video2 and DURA 15
        // are what this test expects after choosing spinner position 2.
        assertEquals("+1 555 0102", service.getStringExtra("PHONE"));
        assertEquals("image2.png", service.getStringExtra("IMAGE"));
        assertEquals("video2", service.getStringExtra("VIDEO"));
        assertEquals(15, service.getIntExtra("DURA", 0));
        // The toast text is compared exactly, including the delay in seconds.
        assertEquals("15 seconds later the call comes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithoutCameraAsksForIt() {
        // Runs once with a rationale to show and once without; both paths must request
        // MY_PERMISSIONS_REQUEST_CAMERA and start no service.
        for (boolean deniedBefore : new boolean[]{true, false}) {
            shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, deniedBefore);
            DetailsActivity details = AppTest.openDetails();
            press(details, "Start");

            assertEquals(DetailsActivity.MY_PERMISSIONS_REQUEST_CAMERA, shadowOf(details).getLastRequestedPermission().requestCode);
            assertNull(shadowOf(application).getNextStartedService());
        }
        // Checked once, after both passes, so it only needs the newest toast at that point to be
        // the permision_Error text.
        assertEquals(application.getString(R.string.permision_Error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceRingsAfterTheDelayAndStops() {
        Intent intent = new Intent(application, BroadcastService.class)
                .putExtra("TITLE", "Anna").putExtra("PHONE", "+1 555 0101")
                .putExtra("IMAGE", "image1.png").putExtra("VIDEO", "video1").putExtra("DURA", 5);
        // create and then startCommand(0, 1) run onStartCommand directly; the delayed task waits
        // on Robolectric's main looper until the test advances its clock.
        BroadcastService service = Robolectric.buildService(BroadcastService.class, intent).create().startCommand(0, 1).get();
        assertEquals("Anna", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        // After 4 of the 5 seconds, no activity has started yet and the service is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(application).getNextStartedActivity());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The fifth second reaches the 5000 ms delay, so the call activity is started and the
        // service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent call = shadowOf(application).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Anna", call.getStringExtra("TITLE"));
        assertEquals("+1 555 0101", call.getStringExtra("PHONE"));
        assertEquals("image1.png", call.getStringExtra("IMAGE"));
        assertEquals("video1", call.getStringExtra("VIDEO"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void callScreenPlaysTheClipUntilEnded() {
        // Without this registered front camera, the loop in surfaceCreated finds no camera and
        // camera stays null.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Intent intent = new Intent(application, VideoCallActivity.class)
                .putExtra("TITLE", "Carla").putExtra("PHONE", "+1 555 0103")
                .putExtra("IMAGE", "image3.png").putExtra("VIDEO", "video3");
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) call.findViewById(R.id.cameraPreview)).getFakeSurfaceHolder();
        // The fake holder never creates a surface on its own, so the test fires surfaceCreated on
        // every registered callback, which is what opens the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        assertEquals("Carla", AppTest.text(call.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("+1 555 0103", AppTest.text(call.getWindow().getDecorView(), R.id.tvNumber));
        ShadowVideoView video = shadowOf((VideoView) call.findViewById(R.id.videoView));
        // R.raw.video3 is the id getIdentifier resolves for VIDEO "video3", so the URI must end in
        // it.
        assertEquals("android.resource://" + call.getPackageName() + "/" + R.raw.video3, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Reads the package-private field directly, which works because the test is in the same
        // package, and keeps it because releaseCamera sets the field to null.
        Camera camera = call.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        // "End call" must match the button's visible text; the click reaches EndCall, which stops
        // the clip, releases the camera and finishes.
        press(call, "End call");
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(call.isFinishing());
    }
}
