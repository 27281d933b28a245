/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): user info service (in-memory). */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;

public interface UserService {
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    List<NimUserInfo> getAllUserInfo();

    List<NimUserInfo> getUserInfoList(List<String> accounts);
}
