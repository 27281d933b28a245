/*
 * Small helpers for phone checks, dp conversion, and number and time text.
 */
package com.garravik.plife.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ToolsHelper {
    public static boolean validMobile(String phone) {
        // Exactly 11 digits starting with 1, such as 13800000000; null gives false.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static int dip2px(Context context, int dip) {
        return dp2px(context, dip);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDouble(double d) {
        // The US locale keeps a dot as the separator: 3.456 prints as 3.46.
        return String.format(Locale.US, "%.2f", d);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
