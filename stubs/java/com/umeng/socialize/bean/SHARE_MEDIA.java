/** Stand-in for Umeng share and third-party sign-in (not served; no platform app is installed here): platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
