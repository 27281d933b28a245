/*
 * User record whose nested Data holds profile fields; birthday, intergral and is_fill_info are
 * boxed, so they can be null, while the int fields default to zero.
 */
package com.garravik.plife.entity;

public class User extends IBaseData<User.Data> {

    public class Data{
        public int user_type;
        public String sp_id;
        public String nickname;
        public String phone;
        public String autograph;
        public int gender;
        public Long birthday;
        public String user_pic;
        public String user_bg_pic;
        public String invitation;
        public String invitation_code;
        public Integer intergral;
        public Integer is_fill_info;
        public int group;
        public int status;
    }
}
