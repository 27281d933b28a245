/*
 * Instance wrapper over ContentHelper.readAssertResource; a missing asset gives an empty string.
 */
package com.garravik.plife.util;

import android.content.Context;

public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {
        return ContentHelper.readAssertResource(context, fileName);
    }
}
