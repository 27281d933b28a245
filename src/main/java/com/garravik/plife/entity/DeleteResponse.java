package com.garravik.plife.entity;

/** Reply of removing cart lines. */
public class DeleteResponse extends BaseEntity {

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
