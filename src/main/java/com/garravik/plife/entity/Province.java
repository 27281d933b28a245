package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** Province of asset AllCityList.txt; same shape as AllCityList.json (cities under \"sub\"). */
public class Province extends Place {
    @SerializedName("sub")
    private List<City> cityList = new ArrayList<>();

    public List<City> getCityList() {
        return cityList;
    }
}
