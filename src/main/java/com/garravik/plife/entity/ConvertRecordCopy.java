package com.garravik.plife.entity;

import java.util.List;

/** Purchase records (goods_order_list). */
public class ConvertRecordCopy {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private GoodsBean goods;
            private GoodsOrderBean goods_order;

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public GoodsOrderBean getGoods_order() {
                return goods_order;
            }

            public void setGoods_order(GoodsOrderBean goods_order) {
                this.goods_order = goods_order;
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
                    private int status;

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

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }
                }
            }

            public static class GoodsOrderBean {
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

                public static class DataBean {
                    private int number;
                    private int status;

                    public int getNumber() {
                        return number;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setNumber(int number) {
                        this.number = number;
                    }
                }
            }
        }
    }
}
