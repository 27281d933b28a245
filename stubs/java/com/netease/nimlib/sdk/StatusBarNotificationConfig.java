/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): notification settings (no IM messages arrive here). */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
}
