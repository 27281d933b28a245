package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class City {
    private String name;
    private String code;
    @SerializedName("sub")
    private List<Area> areaList = new ArrayList<>();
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

    public List<Area> getAreaList() {
        return areaList;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
