package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 本周热门
 */
public class OpMenu {

    public User user;

    /**
     * The recipe is under "data" and the entry's own details under "op_data". It takes OpData's
     * fields rather than extending it, whose data field also claims the key "data".
     */
    public class AddMenu {
        public long id;
        public long uid;
        public long created_at;
        public long updated_at;
        public long data_id;
        public String op_name;
        @SerializedName(value = "op_data")
        public OpData.Data opData;
        @SerializedName(value = "data")
        public Menu menuData;
    }
    /**
     * Read from either the "menu" key or the "collection" key.
     */
    @SerializedName(value = "menu", alternate = "collection")
    public AddMenu weekMenu;
}
