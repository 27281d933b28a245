/** Stand-in for the NetEase IM UIKit (not served): the default user info provider. */
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {
    private final Context context;

    public DefaultUserInfoProvider(Context context) {
        this.context = context;
    }
}
