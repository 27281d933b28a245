/*
 * Password update result carrying only a boolean result flag.
 */
package com.garravik.plife.entity;

public class UpdatePwdEntity extends BaseEntity {
    public boolean result;
}
