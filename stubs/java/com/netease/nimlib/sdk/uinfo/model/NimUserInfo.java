/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): a user's info. */
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
