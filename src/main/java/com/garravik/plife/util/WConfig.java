/*
 * Date formatting in the China locale, a same-day check, a fresh image file path, and a mime type
 * chosen by file extension.
 */
package com.garravik.plife.util;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WConfig {
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static String format(String pattern, Long time) {
        // A null time gives an empty string, not the epoch date.
        if (time == null) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String FormatDate(Long time) {
        return format(DATE_FORMAT, time);
    }

    public static String FormatDate2(Long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String FormatDateLongSpot(long time) {
        // The long is boxed to a Long here, so this method never takes the empty-string branch.
        return format("yyyy.MM.dd", time);
    }

    public static boolean isToday(Date date) {
        // Compares year and day of year in the default time zone, so a date exactly one year ago
        // is not today.
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(date);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** A new, not yet existing jpg file in the app's pictures (or cache) directory. */
    public static File GetImageSavePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external pictures directory can be unavailable; the fallback is a pictures folder in
        // the internal cache.
        if (dir == null) dir = new File(context.getCacheDir(), "pictures");
        if (!dir.exists()) dir.mkdirs();
        // Only a path is built and no file is created; two calls in the same millisecond return
        // the same name.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            // Uses the lowercased extension after the last dot, so photo.JPG maps like photo.jpg;
            // no dot or an unknown extension gives application/octet-stream.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        }
        return type != null ? type : "application/octet-stream";
    }
}
