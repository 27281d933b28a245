package com.garravik.plife.entity;

/** A reply {error_code, error_msg, result:T} read through getters. */
public class Reply<T> extends BaseSimpleEntity<T> {

    public T getResult() {
        return result;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
