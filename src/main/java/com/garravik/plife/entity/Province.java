package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** Province of asset AllCityList.txt; same shape as AllCityList.json (cities under \"sub\"). */
public class Province {
    private String name;
    private String code;
    @SerializedName("sub")
    private List<City> cityList = new ArrayList<>();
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

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
