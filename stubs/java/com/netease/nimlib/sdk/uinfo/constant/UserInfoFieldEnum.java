/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): user info fields. */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
