/*
 * Recipe record: the payload holds the name, ingredients, steps, counters and a comma-separated
 * cover picture string, while the viewer's like and collection flags and the author sit at top
 * level.
 */
package com.garravik.plife.entity;

import java.util.ArrayList;

public class Menu extends IBaseData<Menu.Data> {
    public User user;
    public int is_like;
    public int is_collection;

    /**
     * Creating data and user here means a Menu built with new never has a null payload or author.
     */
    public Menu() {
        data = new Data();
        user = new User();
    }


    /**
     * Cover is the text before the first comma, so "a.jpg,b.jpg" gives "a.jpg"; null cover text
     * gives null.
     */
    public String getCover() {
        if (data.cover_pic == null) return null;
        return data.cover_pic.contains(",") ? data.cover_pic.substring(0, data.cover_pic.indexOf(",")) :
                data.cover_pic;
    }

    /**
     * Splits the cover text on commas into a new list, and null cover text yields an empty list.
     */
    public ArrayList<String> getImgList() {
        ArrayList<String> imgs = new ArrayList<>();
        if (data.cover_pic == null) return imgs;

        String[] ss = data.cover_pic.split(",");
        for (String s : ss)
            imgs.add(s);
        return imgs;
    }

    /**
     * Both flags count as set only when they equal 1.
     */
    public boolean isLike() {
        return is_like == 1;
    }

    public boolean isFav() {
        return is_collection == 1;
    }

    public class Data {


        public String food_name;

        public int like;
        public int like_count;

        public int visits_count;

        public int type;
        public String food_type;
        public String taste;
        public String effect;
        public String main_ingredient;
        public String accessories;
        public String cooking_technique;
        public String step;
        public String cover_pic;

        public int collection;
        public int collecion_count;

        public int status;

        public int comment_count;   // 评论
    }


}
