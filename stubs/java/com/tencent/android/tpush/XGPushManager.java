/** Stand-in for Tencent XG push (not served): registration succeeds on the main thread with the local device token. */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wxop.stat.StatConfig;

public class XGPushManager {
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final String token = StatConfig.getMid(context);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }
}
