package com.garravik.plife;

/**
 * Robolectric creates this in place of App (its "Test" + application name rule): the backend
 * stand-in is started and the API setting points at it before App.onCreate makes its first calls.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Robo.backend();
        super.onCreate();
    }
}
