/*
 * A manual runner rather than a check of results: it gives Robolectric each raw clip's real length
 * read from its MP4 header, launches whatever activity the manifest marks as launcher, prints the
 * rows and renders the window to a PNG. GraphicsMode NATIVE makes drawing produce real pixels,
 * which the saved screen needs.
 */
package com.Obtelix.VideosCall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the app in its host here, Robolectric (outside the default test run):
 * mvn -q test -Dtest=StartApp. Launches the manifest's launcher activity, prints each row it shows
 * and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What a device's decoder would read: each clip's length from its own header.
        for (File clip : new File("src/main/res/raw").listFiles()) {
            // The name up to its first dot is the resource name: video1.mp4 becomes video1.
            AppTest.addClipLength(clip.getName().replaceFirst("\\..*", ""), lengthMillis(Files.readAllBytes(clip.toPath())));
        }

        // Takes the launcher from the manifest, so a change of launcher activity needs no edit
        // here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(AppTest.text(row, R.id.tvTitle) + " | " + AppTest.text(row, R.id.tvNumber)
                    + " | " + AppTest.text(row, R.id.tvDuration));
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view's width or height is 0, so the window must already
        // be laid out at this point.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does after a build, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }

    /** An MP4 clip's length in ms from its movie header (mvhd): timescale, then duration. */
    static long lengthMillis(byte[] mp4) {
        // ISO-8859-1 maps each byte to exactly one char, so the string index equals the byte
        // offset; adding 4 skips the box type and lands on its version byte.
        int at = new String(mp4, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 4;
        boolean version1 = mp4[at] == 1;
        // Version and flags take 4 bytes. Version 1 then has 8-byte creation and modification
        // times (offset 20), and version 0 has 4-byte ones (offset 12). The window holds the
        // 4-byte timescale plus an 8-byte or 4-byte duration.
        ByteBuffer header = ByteBuffer.wrap(mp4, at + (version1 ? 20 : 12), version1 ? 12 : 8);
        // MP4 fields are big-endian, which is ByteBuffer's default; the mask reads this 32-bit
        // field as unsigned.
        long timescale = header.getInt() & 0xFFFFFFFFL;
        long duration = version1 ? header.getLong() : header.getInt() & 0xFFFFFFFFL;
        // Timescale 600 and duration 12345 give 12345 * 1000 / 600 = 20575 ms; multiplying first
        // keeps the fraction that dividing first would lose.
        return duration * 1000 / timescale;
    }
}
