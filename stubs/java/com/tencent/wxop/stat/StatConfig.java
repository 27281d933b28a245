/** Stand-in for Tencent MTA stats (not served): the device id is a stable random token kept in the app's SharedPreferences. */
package com.tencent.wxop.stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class StatConfig {
    public static synchronized String getMid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("stand_in_device", Context.MODE_PRIVATE);
        String mid = sp.getString("mid", null);
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("mid", mid).commit();
        }
        return mid;
    }
}
