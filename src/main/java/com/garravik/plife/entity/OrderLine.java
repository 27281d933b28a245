/*
 * One bought goods line: goods and order ids, the count bought, the chosen spec and the goods
 * fields.
 */
package com.garravik.plife.entity;

import java.io.Serializable;

/** One goods line of an order. */
public class OrderLine implements Serializable {
    private long goods_id;
    private long order_id;
    /**
     * buy_num is the count of this goods bought in the order.
     */
    private int buy_num;
    private Spec goods_spec;
    private GoodsData goods_data;

    public long getGoods_id() {
        return goods_id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public Spec getGoods_spec() {
        return goods_spec;
    }

    public GoodsData getGoods_data() {
        return goods_data;
    }

    /**
     * Spec carries only the chosen spec name.
     */
    public static class Spec implements Serializable {
        private String spec_child_name;

        public String getSpec_child_name() {
            return spec_child_name;
        }
    }
}
