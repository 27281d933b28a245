/*
 * Cuisine option record whose payload carries the cuisine name, a description and a status.
 */
package com.garravik.plife.entity;

/**
 * 菜系
 */
public class FoodType extends IBaseData<FoodType.Data> {

    public class Data {
        public String food_series;
        public String desc;
        public int status;
    }
}
