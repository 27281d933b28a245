/*
 * Gives the WeChat SDK its entry activity by inheriting all callback handling.
 */
package com.garravik.plife.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
