/*
 * Checks SplashActivity: it shows the picture the server returns, or the bundled splash drawable
 * when there is none, and after three seconds of main-looper time starts FrameActivity. A third
 * test records what the okhttp3.OkHttpClient logger receives during start and sign-in.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garravik.plife.R;
import com.garravik.plife.Robo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: start — the splash shows the stand-in's picture (or the bundled one) and moves on to FrameActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsServerPictureThenOpensFrame() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A server picture is set as the image drawable while the background stays empty.
        Robo.until("splash picture", () -> a.spImg.getDrawable() != null);
        assertNull(a.spImg.getBackground());
        // Advancing the main looper clock by 3 seconds runs the delayed move to FrameActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedSplashRequestShowsBundledPictureAndStillMovesOn() {
        // Emptying the kaiping table leaves the splash request without a picture, so the bundled
        // R.drawable.splash is set as background instead.
        Robo.server().store().table("kaiping").clear();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robo.until("fallback picture", () -> a.spImg.getBackground() != null);
        assertEquals(R.drawable.splash, shadowOf(a.spImg.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInRequestsLeaveNoPasswordInTheLog() {
        List<String> lines = new ArrayList<>();
        // Collects every message published to the logger while the handler is attached.
        Handler h = new Handler() {
            @Override
            public void publish(LogRecord r) {
                lines.add(r.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger log = Logger.getLogger("okhttp3.OkHttpClient");
        log.addHandler(h);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Robo.signIn();
        } finally {
            // Removed in finally so later tests don't keep collecting into this list.
            log.removeHandler(h);
        }
        for (String l : lines) {
            // Each offending line is the failure message, so a leak shows where it appeared.
            assertFalse(l, l.contains("123456"));
        }
    }
}
