/*
 * Android test case whose only network test, testNetType, is empty.
 */
package com.garravik.plife.test;

import android.test.AndroidTestCase;

public class NetTest extends AndroidTestCase {

    public void testNetType() {
    }
}
