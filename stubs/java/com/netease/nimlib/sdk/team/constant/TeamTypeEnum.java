/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): team types. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
