package com.garravik.plife.entity;

/** A province, city or district of the city list assets; index is the picker position. */
public class Place {
    private String name;
    private String code;
    public int index;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
