/*
 * One goods item: name, picture, points price, cash price and stock.
 */
package com.garravik.plife.entity;

import java.io.Serializable;

/** Goods fields as carts, orders and goods lists carry them. */
public class GoodsData implements Serializable {
    private String goods_name;
    private String goods_pic;
    /**
     * The field name matches the JSON key as spelled, so renaming it breaks parsing.
     */
    private int intergral;
    /**
     * The cash price is a double, unlike the int points price.
     */
    private double cash;
    private int inventory;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public int getIntergral() {
        return intergral;
    }

    public double getCash() {
        return cash;
    }

    public int getInventory() {
        return inventory;
    }
}
