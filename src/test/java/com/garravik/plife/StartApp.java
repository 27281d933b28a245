/*
 * Launches the app the way a user would and saves a picture of each screen it reaches. It resolves
 * the manifest's launcher activity and builds it through create, start and resume. It then loops:
 * Robo.settle lets pending work reach the screen, the decor view is saved as a PNG, and three
 * seconds of main-looper time pass. Robo.next then builds whatever activity the current one
 * started. The walk ends when a screen starts nothing.
 */
package com.garravik.plife;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the manifest's LAUNCHER activity against the backend stand-in, follows
 * the app from the splash to FrameActivity and saves a PNG of each screen under target/screens.
 * Not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Robo.app().getPackageName());
        List<ResolveInfo> found = Robo.app().getPackageManager().queryIntentActivities(main, 0);
        assertFalse("no launcher activity in the manifest", found.isEmpty());
        // Only the first match is used, so if the manifest has several launcher activities, the
        // order of the package manager's results decides which one runs.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        System.out.println("backend stand-in at " + Robo.server().baseUrl() + ", starting " + cls.getName());
        Activity a = Robolectric.buildActivity(cls, main).setup().get();
        while (a != null) {
            Robo.settle();
            save(a);
            // Three seconds of simulated time let a timed start, such as a splash delay, post its
            // startActivity before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(a).getNextStartedActivity();
            a = next == null ? null : Robo.next(a, next);
        }
    }

    private static void save(Activity a) {
        View root = a.getWindow().getDecorView();
        // The file is named by the simple class name, so a screen class visited twice overwrites
        // its earlier PNG.
        File out = new File("target/screens/" + a.getClass().getSimpleName() + ".png");
        try {
            // A decor view with zero width or height makes createBitmap throw; that, or any
            // drawing or file error, falls into the catch, so one screen never stops the walk.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("shown: " + a.getClass().getName() + " -> " + out);
        } catch (Throwable t) {
            System.out.println("shown: " + a.getClass().getName() + " (no PNG on this machine: " + t + ")");
        }
    }
}
