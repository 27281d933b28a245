/*
 * Holds the application context for the whole app; init must run before getContext, which
 * otherwise throws IllegalStateException.
 */
package com.garravik.plife.util;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("Utils.init was not called");
        return context;
    }
}
