/*
 * Taste option record; its payload class is static, so it can be created without a FoodTaste
 * instance.
 */
package com.garravik.plife.entity;

/**
 * 口味
 */
public class FoodTaste extends IBaseData<FoodTaste.Data> {

    public static class Data {
        public String taste;
        public String desc;
        public int status;
    }
}
