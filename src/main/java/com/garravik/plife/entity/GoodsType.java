/*
 * Item category; the constructor creates an empty payload so data is never null on an instance
 * built with new.
 */
package com.garravik.plife.entity;

public class GoodsType extends IBaseData<GoodsType.Data> {

    public GoodsType() {
        data = new Data();
    }

    public class Data {
        public String desc;
        public String class_name;
    }
}
