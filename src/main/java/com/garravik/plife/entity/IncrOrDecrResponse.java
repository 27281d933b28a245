package com.garravik.plife.entity;

import java.util.List;

/** Reply of a cart line +1/-1: the line with its new number. */
public class IncrOrDecrResponse extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public static class ResultBean {
        private long id;
        private OpDataBean op_data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public OpDataBean getOp_data() {
            return op_data;
        }

        public void setOp_data(OpDataBean op_data) {
            this.op_data = op_data;
        }

        public static class OpDataBean {
            private int shopping_cart_number;

            public int getShopping_cart_number() {
                return shopping_cart_number;
            }

            public void setShopping_cart_number(int shopping_cart_number) {
                this.shopping_cart_number = shopping_cart_number;
            }
        }
    }
}
