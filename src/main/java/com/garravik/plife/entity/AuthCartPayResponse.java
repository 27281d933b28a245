package com.garravik.plife.entity;

/** Reply of a purchase check: 0 ok, 20000 no address. */
public class AuthCartPayResponse extends BaseEntity {

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
