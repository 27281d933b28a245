package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 本周热门
 */
public class OpMenu {

    public User user;

    public class AddMenu extends OpData{
        @SerializedName(value = "data")
        public Menu menuData;
    }
    /**
     * Read from either the "menu" key or the "collection" key.
     */
    @SerializedName(value = "menu", alternate = "collection")
    public AddMenu weekMenu;
}
