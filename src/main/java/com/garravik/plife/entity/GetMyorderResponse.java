package com.garravik.plife.entity;

import java.io.Serializable;
import java.util.List;

/** My orders; status 1 awaiting shipment, 2 shipped, 3 received, other reviewed. */
public class GetMyorderResponse implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean implements Serializable {
            private long id;
            private DataBean data;
            private List<GoodsBean> goods;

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

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class DataBean implements Serializable {
                private int status;
                private String total_fee;
                private int current_integral;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTotal_fee() {
                    return total_fee;
                }

                public void setTotal_fee(String total_fee) {
                    this.total_fee = total_fee;
                }

                public int getCurrent_integral() {
                    return current_integral;
                }

                public void setCurrent_integral(int current_integral) {
                    this.current_integral = current_integral;
                }
            }

            public static class GoodsBean implements Serializable {
                private long id;
                private long created_at;
                private DataBean data;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(long created_at) {
                    this.created_at = created_at;
                }

                public DataBean getData() {
                    return data;
                }

                public void setData(DataBean data) {
                    this.data = data;
                }

                public static class DataBean implements Serializable {
                    private long goods_id;
                    private long order_id;
                    private int buy_num;
                    private GoodsSpecBean goods_spec;
                    private GoodsDataBean goods_data;

                    public long getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(long goods_id) {
                        this.goods_id = goods_id;
                    }

                    public long getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(long order_id) {
                        this.order_id = order_id;
                    }

                    public int getBuy_num() {
                        return buy_num;
                    }

                    public void setBuy_num(int buy_num) {
                        this.buy_num = buy_num;
                    }

                    public GoodsSpecBean getGoods_spec() {
                        return goods_spec;
                    }

                    public void setGoods_spec(GoodsSpecBean goods_spec) {
                        this.goods_spec = goods_spec;
                    }

                    public GoodsDataBean getGoods_data() {
                        return goods_data;
                    }

                    public void setGoods_data(GoodsDataBean goods_data) {
                        this.goods_data = goods_data;
                    }

                    public static class GoodsSpecBean implements Serializable {
                        private String spec_child_name;

                        public String getSpec_child_name() {
                            return spec_child_name;
                        }

                        public void setSpec_child_name(String spec_child_name) {
                            this.spec_child_name = spec_child_name;
                        }
                    }

                    public static class GoodsDataBean implements Serializable {
                        private String goods_name;
                        private String goods_pic;
                        private int intergral;
                        private double cash;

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
                    }
                }
            }
        }
    }
}
