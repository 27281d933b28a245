/*
 * Reads bundled assets as UTF-8 text and turns a uri into a local file path, trying in order the
 * file scheme, the media DATA column and a copy into the cache directory.
 */
package com.garravik.plife.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentHelper {
    public static String readAssertResource(Context context, String asset) {
        InputStream in = null;
        try {
            in = context.getAssets().open(asset);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4 KB chunks until read returns -1.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, a missing asset included, yields an empty string rather than null, so
            // callers that parse the text must handle empty input.
            return "";
        } finally {
            CloseUtils.closeIO(in);
        }
    }

    /** The file path of a file:// or content:// uri; other content is copied to a cache file. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A uri with no scheme is taken as a plain path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = null;
        try {
            // Asks for the media DATA column; the path is used only when it is non-null and the
            // file exists on disk.
            c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null && c.moveToFirst()) {
                String p = c.getString(0);
                if (p != null && new File(p).exists()) return p;
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) c.close();
        }
        // Reached when the query fails or finds no usable path; the content is then copied out
        // instead.
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            // Each call creates a new cache file named by the current time in milliseconds; the
            // file stays until the cache is cleared.
            File f = new File(context.getCacheDir(), "content_" + System.currentTimeMillis());
            out = new FileOutputStream(f);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Null on any failure; a partly copied file may be left behind.
            return null;
        } finally {
            CloseUtils.closeIO(in, out);
        }
    }
}
