package com.garravik.plife.entity;

import java.util.List;

/** Cart lines; checked is local selection state only. */
public class ShoppingCartResponse extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long id;
        private transient boolean checked;
        private GoodsBean goods;
        private OpDataBean op_data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public OpDataBean getOp_data() {
            return op_data;
        }

        public void setOp_data(OpDataBean op_data) {
            this.op_data = op_data;
        }

        public static class GoodsBean {
            private long id;
            private DataBean data;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {
                private String goods_name;
                private String goods_pic;
                private int intergral;
                private double cash;
                private int inventory;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_pic() {
                    return goods_pic;
                }

                public void setGoods_pic(String goods_pic) {
                    this.goods_pic = goods_pic;
                }

                public int getIntergral() {
                    return intergral;
                }

                public void setIntergral(int intergral) {
                    this.intergral = intergral;
                }

                public double getCash() {
                    return cash;
                }

                public void setCash(double cash) {
                    this.cash = cash;
                }

                public int getInventory() {
                    return inventory;
                }

                public void setInventory(int inventory) {
                    this.inventory = inventory;
                }
            }
        }

        public static class OpDataBean {
            private int shopping_cart_number;
            private String spec_name;
            private String spec_child_name;

            public int getShopping_cart_number() {
                return shopping_cart_number;
            }

            public void setShopping_cart_number(int shopping_cart_number) {
                this.shopping_cart_number = shopping_cart_number;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getSpec_child_name() {
                return spec_child_name;
            }

            public void setSpec_child_name(String spec_child_name) {
                this.spec_child_name = spec_child_name;
            }
        }
    }
}
