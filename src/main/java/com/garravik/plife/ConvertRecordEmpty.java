package com.garravik.plife;

/** Shape of an empty goods_order_list reply; only parsed, never read. */
public class ConvertRecordEmpty {
    private int error_code;
    private String error_msg;
    private Object result;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public Object getResult() {
        return result;
    }
}
