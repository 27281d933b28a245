/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): the type of SDKOptions.userInfoProvider. */
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
