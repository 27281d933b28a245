package com.garravik.plife.entity;

import java.util.List;

/** Order confirmation page data: addresses and the goods to buy. */
public class GetOnceOrder extends BaseEntity {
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
        private List<AddressListBean> address_list;
        private List<GoodsListBean> goods_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressListBean> address_list) {
            this.address_list = address_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class AddressListBean {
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
        }

        public static class GoodsListBean {
            private long id;
            private GoodsBean goods;
            private OpDataBean op_data;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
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

            public static class OpDataBean {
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

                public void setSpec_child_name(String spec_child_name) {
                    this.spec_child_name = spec_child_name;
                }
            }
        }
    }
}
