/** Stand-in for the LogUtils library (not served by any registry): writes to android.util.Log under configTagPrefix when configAllowLog is on. */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    public static boolean configAllowLog = true;
    public static String configTagPrefix = "";

    private LogUtils() {
    }

    private static String text(Object msg, Object... args) {
        // Any object is printed through String.valueOf here, unlike LogUtils, which lays out
        // arrays, collections, maps and JSON strings in readable form.
        String s = String.valueOf(msg);
        if (args == null || args.length == 0) return s;
        if (s.contains("%")) {
            try {
                return String.format(s, args);
            } catch (RuntimeException e) {
                // fall through to plain joining
            }
        }
        StringBuilder b = new StringBuilder(s);
        for (Object a : args) b.append(' ').append(a);
        return b.toString();
    }

    private static void log(int priority, Object msg, Object... args) {
        if (configAllowLog) Log.println(priority, configTagPrefix.isEmpty() ? "LogUtils" : configTagPrefix, text(msg, args));
    }

    public static void v(Object msg) {
        log(Log.VERBOSE, msg);
    }

    public static void v(String msg, Object... args) {
        log(Log.VERBOSE, msg, args);
    }

    public static void d(Object msg) {
        log(Log.DEBUG, msg);
    }

    public static void d(String msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void i(Object msg) {
        log(Log.INFO, msg);
    }

    public static void i(String msg, Object... args) {
        log(Log.INFO, msg, args);
    }

    public static void e(Object msg) {
        log(Log.ERROR, msg);
    }

    public static void e(String msg, Object... args) {
        log(Log.ERROR, msg, args);
    }
}
