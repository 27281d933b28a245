/*
 * Gson shape of one cart line, also reused for the goods list in order confirmation.
 */
package com.garravik.plife.entity;

/** A cart line: its goods and op_data (number, spec). */
public class CartLine {
    private long id;
    private Row<GoodsData> goods;
    private Op op_data;

    public long getId() {
        return id;
    }

    public Row<GoodsData> getGoods() {
        return goods;
    }

    public Op getOp_data() {
        return op_data;
    }

    public static class Op {
        /**
         * The only field with a setter, so a line's count can be changed in place without
         * reparsing.
         */
        private int shopping_cart_number;
        private String spec_child_name;

        public int getShopping_cart_number() {
            return shopping_cart_number;
        }

        public void setShopping_cart_number(int shopping_cart_number) {
            this.shopping_cart_number = shopping_cart_number;
        }

        public String getSpec_child_name() {
            return spec_child_name;
        }
    }
}
