/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): a pending call whose callback runs on the main thread. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
