/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): sign-in service. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);
}
