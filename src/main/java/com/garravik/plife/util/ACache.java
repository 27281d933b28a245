/*
 * Stores each value as one Java-serialized object in a file named after the key's hash code. All
 * callers share one instance per directory path. put and getAsObject are synchronized on that
 * instance, so within the process a read and a write never interleave.
 */
package com.garravik.plife.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Small key/value file cache in the app's cache dir ("ACache"): one file per key. */
public class ACache {
    /**
     * Keyed by absolute path, so every context of the app maps to the same ACache.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache c = instances.get(dir.getAbsolutePath());
        if (c == null) {
            c = new ACache(dir);
            instances.put(dir.getAbsolutePath(), c);
        }
        return c;
    }

    private File file(String key) {
        if (!dir.exists()) dir.mkdirs();
        // The file name is key.hashCode() in decimal. Two keys with the same hash share one file,
        // and the later put replaces the earlier value.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // The cast picks the Serializable overload, so the string is written as a serialized
        // object, not as plain text.
        put(key, (Serializable) value);
    }

    public String getAsString(String key) {
        Object o = getAsObject(key);
        // A key that holds a non-string object reads as null here.
        return o instanceof String ? (String) o : null;
    }

    public synchronized void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (Exception e) {
            // Write failures are only logged and put returns normally; a partly written file makes
            // later reads return null.
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(out);
        }
    }

    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            return in.readObject();
        } catch (Exception e) {
            // Unreadable, partial or incompatible data reads as null, the same as a missing key.
            return null;
        } finally {
            CloseUtils.closeIO(in);
        }
    }
}
