/*
 * Forwards every toast to com.viewlibrary.ToastUtil unchanged.
 */
package com.garravik.plife.util;

import android.content.Context;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        com.viewlibrary.ToastUtil.showToast(context, msg);
    }
}
