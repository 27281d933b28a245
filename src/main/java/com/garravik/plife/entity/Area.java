/*
 * getCitycode returns the inherited Place code unchanged.
 */
package com.garravik.plife.entity;

public class Area extends Place {

    public String getCitycode() {
        return getCode();
    }
}
