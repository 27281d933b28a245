/*
 * Common status envelope for server replies; isOK is true only when error_code is 0, and the code
 * starts at -1 so a reply that never set it reports failure.
 */
package com.garravik.plife.entity;

public class BaseEntity {
    public int error_code = -1;
    public String error_msg;
    public String request;

    public boolean isOK() {
        return error_code == 0;
    }
}
