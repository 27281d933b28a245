/*
 * Reply to a verification-code request, flagging whether the code went out by SMS and whether by
 * email.
 */
package com.garravik.plife.entity;

public class GetCaptchaEntity extends BaseEntity {

    public boolean sms_sent;  // 短信
    public boolean email_sent;

}
