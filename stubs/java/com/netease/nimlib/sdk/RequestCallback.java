/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): result callback. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
