/*
 * Detail of one order. Each order_list entry carries the delivery address, pay type, express
 * company and remark, plus goods lines. Each goods line's DataBean is an OrderLine with one more
 * spec under data.
 */
package com.garravik.plife.entity;

import java.util.List;

/** Reply of app/my_order_detail: order_list[0] is shown. */
public class GetOrderDetail extends Reply<GetOrderDetail.ResultBean> {

    public static class ResultBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean extends Row<OrderListBean.DataBean> {
            private List<GoodsBean> goods;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class DataBean {
                private AddressData distribution_address;
                /**
                 * pay_type is kept as the string sent.
                 */
                private String pay_type;
                private ExpressBean express;
                private String order_remark;

                public AddressData getDistribution_address() {
                    return distribution_address;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public ExpressBean getExpress() {
                    return express;
                }

                public String getOrder_remark() {
                    return order_remark;
                }

                /**
                 * Only the logistics company name is read from express.
                 */
                public static class ExpressBean {
                    private String logistics_company;

                    public String getLogistics_company() {
                        return logistics_company;
                    }
                }
            }

            public static class GoodsBean extends Row<GoodsBean.DataBean> {

                public static class DataBean extends OrderLine {
                    /**
                     * This spec is separate from the inherited goods_spec, though both have the
                     * same type.
                     */
                    private Spec data;

                    public Spec getData() {
                        return data;
                    }
                }
            }
        }
    }
}
