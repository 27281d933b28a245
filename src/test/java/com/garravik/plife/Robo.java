package com.garravik.plife;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.garravik.plife.util.Helper;
import com.garravik.plife.util.WPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;

/** Test helpers: one backend stand-in per test JVM, re-seeded for each test; waiting; finding views. */
public final class Robo {
    private static StubServer server;

    private Robo() {
    }

    /** Starts the stand-in once, re-seeds it for each new test application. */
    public static synchronized StubServer backend() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("plife.api", server.baseUrl());
        } else {
            server.reset();
        }
        return server;
    }

    public static StubServer server() {
        return server;
    }

    /** Signs in the seeded user 1 through App.login, as the Login screen does. */
    public static void signIn() {
        app().login(null, "13800000000", "123456");
        until("signed in", () -> app().getUserInfo() != null);
    }

    /** Leaves a stored sign-in of a seeded user behind, as an earlier run of the app would. */
    public static void storeSignIn(long uid) {
        com.garravik.plife.entity.User u = Helper.Gs().fromJson(server.store().user(uid), com.garravik.plife.entity.User.class);
        AppPreference.getInstance().setLoginInfo(u);
        WPreferences.getInstence(app()).setUid("" + uid);
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive from other threads).
     * The clock moves with real time, so delayed messages (Picasso's batches, timers) come due.
     */
    public static void until(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending network work and main-thread messages settle for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    /** The activity the given one started next, created and resumed. */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            fail("nothing was started from " + from);
        }
        return next(from, i);
    }

    public static Activity next(Activity from, Intent i) {
        try {
            Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All texts of TextViews under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first visible view showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A finger dragging a pull-to-refresh list's end upwards, as when asking for more. */
    public static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshListView v) {
        android.widget.ListView l = v.getRefreshableView();
        for (int i = 0; i < 500 && l.getLastVisiblePosition() < l.getCount() - 1; i++) {
            l.scrollListBy(100);
        }
        int x = v.getWidth() / 2, y = v.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int d = 20; d <= 600; d += 20) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y - d, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** Runs the job with the app's API at a server answering every request with this status and body, as a failing gateway would. */
    public static void withServer(int status, String body, Runnable job) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        s.start();
        String api = System.getProperty("plife.api");
        System.setProperty("plife.api", "http://127.0.0.1:" + s.getAddress().getPort() + "/");
        try {
            job.run();
        } finally {
            System.setProperty("plife.api", api);
            s.stop(0);
        }
    }

    public static void toldNetworkError(Runnable start) {
        ShadowToast.reset();
        start.run();
        Robo.until("told", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
