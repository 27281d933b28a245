/*
 * Only user_data has a getter; id and uid are parsed into private fields.
 */
package com.garravik.plife.entity;

/** Element of LoginRegisterResout.result. */
public class LoginRegisterResult {
    private long id;
    private long uid;
    private LoginsterUserdata user_data;

    public LoginsterUserdata getUser_data() {
        return user_data;
    }
}
