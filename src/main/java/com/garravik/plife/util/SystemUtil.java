/*
 * Finds the current process's name by matching its pid among the running app processes; when none
 * matches or the list is unavailable, it falls back to the application's default process name.
 */
package com.garravik.plife.util;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtil {
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getApplicationInfo().processName;
    }
}
