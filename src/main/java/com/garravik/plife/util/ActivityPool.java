package com.garravik.plife.util;

import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityPool {
    // Weak references: an activity that finishes on its own is not kept alive by the pool.
    static private List<WeakReference<AppCompatActivity>> aPool = new ArrayList<WeakReference<AppCompatActivity>>();

    public static void addActivityPool(AppCompatActivity activity) {
        aPool.add(new WeakReference<AppCompatActivity>(activity));
    }

    //退出所有activity
    public static void finishActivityPool() {
        for (WeakReference<AppCompatActivity> ref : aPool) {
            AppCompatActivity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
        // The list is cleared after the loop, because removing entries inside for-each throws
        // ConcurrentModificationException.
        aPool.clear();
    }
}
