/** Stand-in for Umeng share and third-party sign-in (not served; no platform app is installed here): getPlatformInfo reports onError on the main thread unless a test set the next answer. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static Map<String, String> nextPlatformInfo;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: the next getPlatformInfo completes with this map (openid, iconurl, name, gender...). */
    public static synchronized void setNextPlatformInfoForTest(Map<String, String> info) {
        nextPlatformInfo = info == null ? null : new HashMap<String, String>(info);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform screen is ever started here, so there is no result to take.
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> answer;
        synchronized (UMShareAPI.class) {
            answer = nextPlatformInfo;
            nextPlatformInfo = null;
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (answer != null) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, answer);
                } else {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new Throwable("没有安装应用: " + platform));
                }
            }
        });
    }
}
