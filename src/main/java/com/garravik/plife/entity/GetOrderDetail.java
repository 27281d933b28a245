package com.garravik.plife.entity;

import java.util.List;

/** Reply of app/my_order_detail: order_list[0] is shown. */
public class GetOrderDetail extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public static class ResultBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {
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

            public static class DataBean {
                private DistributionAddressBean distribution_address;
                private String pay_type;
                private ExpressBean express;
                private String order_remark;

                public DistributionAddressBean getDistribution_address() {
                    return distribution_address;
                }

                public void setDistribution_address(DistributionAddressBean distribution_address) {
                    this.distribution_address = distribution_address;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                public ExpressBean getExpress() {
                    return express;
                }

                public void setExpress(ExpressBean express) {
                    this.express = express;
                }

                public String getOrder_remark() {
                    return order_remark;
                }

                public void setOrder_remark(String order_remark) {
                    this.order_remark = order_remark;
                }

                public static class DistributionAddressBean {
                    private String receiving_area;
                    private String detail_address;
                    private String contacts;
                    private String phone;

                    public String getReceiving_area() {
                        return receiving_area;
                    }

                    public void setReceiving_area(String receiving_area) {
                        this.receiving_area = receiving_area;
                    }

                    public String getDetail_address() {
                        return detail_address;
                    }

                    public void setDetail_address(String detail_address) {
                        this.detail_address = detail_address;
                    }

                    public String getContacts() {
                        return contacts;
                    }

                    public void setContacts(String contacts) {
                        this.contacts = contacts;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }
                }

                public static class ExpressBean {
                    private String logistics_company;

                    public String getLogistics_company() {
                        return logistics_company;
                    }

                    public void setLogistics_company(String logistics_company) {
                        this.logistics_company = logistics_company;
                    }
                }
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
                    private long goods_id;
                    private GoodsDataBean goods_data;
                    private int buy_num;
                    private SpecBean data;

                    public long getGoods_id() {
                        return goods_id;
                    }

                    public GoodsDataBean getGoods_data() {
                        return goods_data;
                    }

                    public void setGoods_data(GoodsDataBean goods_data) {
                        this.goods_data = goods_data;
                    }

                    public int getBuy_num() {
                        return buy_num;
                    }

                    public void setBuy_num(int buy_num) {
                        this.buy_num = buy_num;
                    }

                    public SpecBean getData() {
                        return data;
                    }

                    public void setData(SpecBean data) {
                        this.data = data;
                    }

                    public static class GoodsDataBean {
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

                    public static class SpecBean {
                        private String spec_child_name;

                        public String getSpec_child_name() {
                            return spec_child_name;
                        }

                        public void setSpec_child_name(String spec_child_name) {
                            this.spec_child_name = spec_child_name;
                        }
                    }
                }
            }
        }
    }
}
