/*
 * Declares the app's custom permission name for receiving messages.
 */
package com.garravik.plife;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "com.garravik.plife.permission.RECEIVE_MSG";
    }
}
