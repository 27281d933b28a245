package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class City extends Place {
    /**
     * The empty default stays when the JSON has no sub key.
     */
    @SerializedName("sub")
    private List<Area> areaList = new ArrayList<>();

    public List<Area> getAreaList() {
        return areaList;
    }
}
