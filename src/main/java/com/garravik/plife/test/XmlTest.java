/*
 * Android test case with empty methods; JUnit 3 runs only testUserLogin as a test, not the
 * createXMl methods.
 */
package com.garravik.plife.test;

import android.test.AndroidTestCase;

public class XmlTest extends AndroidTestCase {
    private static final String TAG = "XmlTest";

    public void createXMl() {
    }

    public void createXMl1() {
    }

    public void createXMl2() {
    }

    public void testUserLogin() {
    }
}
