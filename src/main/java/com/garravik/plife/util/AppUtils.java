/*
 * Reads the installed versionCode through the context stored in Utils, so Utils.init must run
 * first; -1 means the package info was not found.
 */
package com.garravik.plife.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static int getAppVersionCode() {
        Context c = Utils.getContext();
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
