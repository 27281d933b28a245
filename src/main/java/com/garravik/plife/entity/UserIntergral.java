/*
 * Extends the raw IBaseData type, adding an account name and value.
 */
package com.garravik.plife.entity;

public class UserIntergral extends IBaseData {
    public String account_name;
    public String value;
}
