package com.garravik.plife;

import com.garravik.plife.util.Helper;

import java.lang.reflect.Field;

/**
 * Robolectric creates this in place of App (its "Test" + application name rule): the backend
 * stand-in is started and the API setting points at it before App.onCreate makes its first calls.
 * Static state that would carry one test's screens into the next is cleared first: the event bus
 * (screens of earlier tests stay subscribed) and ButterKnife's click debounce (it re-enables clicks
 * from a main-looper message, which Robolectric drops between tests).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Robo.backend();
        reset(Helper.class, "bus", null);
        reset(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }

    private static void reset(Class<?> c, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
