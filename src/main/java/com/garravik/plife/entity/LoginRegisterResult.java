package com.garravik.plife.entity;

/** Element of LoginRegisterResout.result. */
public class LoginRegisterResult {
    private long id;
    private long uid;
    private LoginsterUserdata user_data;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public LoginsterUserdata getUser_data() {
        return user_data;
    }

    public void setUser_data(LoginsterUserdata user_data) {
        this.user_data = user_data;
    }
}
