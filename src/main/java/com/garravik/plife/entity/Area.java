package com.garravik.plife.entity;

public class Area {
    private String name;
    private String code;
    public int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCitycode() {
        return code;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
