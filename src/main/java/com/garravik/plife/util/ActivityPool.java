package com.garravik.plife.util;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityPool {
    static private List<AppCompatActivity> aPool = new ArrayList<AppCompatActivity>();

    public static void addActivityPool(AppCompatActivity activity) {
        aPool.add(activity);
    }

    //退出所有activity
    public static void finishActivityPool() {
        for (AppCompatActivity activity : aPool) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The list is cleared after the loop, because removing entries inside for-each throws
        // ConcurrentModificationException.
        aPool.clear();
    }
}
