/*
 * Plain bean for user profile data read through getters and setters. It holds the nickname,
 * picture, signature text, birthday, gender, invitation fields, parent and sp ids, group, status,
 * type and a fill-in flag. None of the accessors check or convert values; birthday is kept as text
 * and gender as a bare int.
 */
package com.garravik.plife.entity;

public class LoginsterUserdata {

    private int is_fill_info;
    private String autograph;
    private String invitation_code;
    private int user_type;
    private String nickname;
    private String sp_id;
    private String user_pic;
    /**
     * Boxed, unlike the other numeric fields, so it stays null when absent; unboxing a null
     * getIntergral result into an int throws NullPointerException.
     */
    private Integer intergral;
    private String invitation;
    private String parent_id;
    private int group;
    private int status;
    /**
     * Kept as given; nothing here parses it into a date.
     */
    private String birthday;
    private int gender;
    public void setIs_fill_info(int is_fill_info) {
        this.is_fill_info = is_fill_info;
    }
    public int getIs_fill_info() {
        return is_fill_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setGroup(int group) {
        this.group = group;
    }
    public int getGroup() {
        return group;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }
    public String getInvitation() {
        return invitation;
    }

    public void setIntergral(Integer intergral) {
        this.intergral = intergral;
    }
    public Integer getIntergral() {
        return intergral;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }
    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
    public int getUser_type() {
        return user_type;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }
    public String getInvitation_code() {
        return invitation_code;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }
    public String getAutograph() {
        return autograph;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public String getBirthday() {
        return birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
    public int getGender() {
        return gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getNickname() {
        return nickname;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }
    public String getSp_id() {
        return sp_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
    public String getParent_id() {
        return parent_id;
    }

}
