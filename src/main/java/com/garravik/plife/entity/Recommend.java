/*
 * Holds a recommendation record whose nested Data keeps its images in one comma-separated
 * cover_pic string; both getters read the inherited data field and derive the images from that
 * string.
 */
package com.garravik.plife.entity;

import java.util.ArrayList;

public class Recommend extends IBaseData<Recommend.Data> {
    public long data_id;
    public String op_name;

    public String getCover(){
        // Example: "a.jpg,b.jpg" gives "a.jpg", a value with no comma comes back whole, and null
        // stays null.
        return data.cover_pic==null?null:data.cover_pic.contains(",")?data.cover_pic.substring(0,data.cover_pic.indexOf(",")):data.cover_pic;
    }

    public ArrayList<String> getImgList(){
        ArrayList<String> imgs=new ArrayList<>();
        if(data.cover_pic!=null) {
            String[] ss = data.cover_pic.split(",");
            for (String s : ss) {
                imgs.add(s);
            }
        }
        return imgs;
    }

    public class Data{
        public String cover_pic;
        public String menu_name;
        public String recommend_name;
        public int status;
    }
}
