/** Stand-in for the NetEase IM UIKit (not served): online-state texts supplied by the app. */
package com.netease.nim.uikit;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
