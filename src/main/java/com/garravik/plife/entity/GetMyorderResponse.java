/*
 * Reply for my orders. result.order_list holds orders, each a Row of its DataBean (status, total
 * fee, points) plus its goods lines as OrderLine rows. The types here implement Serializable.
 */
package com.garravik.plife.entity;

import java.io.Serializable;
import java.util.List;

/** My orders; status 1 awaiting shipment, 2 shipped, 3 received, other reviewed. */
public class GetMyorderResponse implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean extends Row<OrderListBean.DataBean> {
            private List<GoodsBean> goods;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class DataBean implements Serializable {
                private int status;
                /**
                 * total_fee is kept as the string sent, not as a number.
                 */
                private String total_fee;
                private int current_integral;

                public int getStatus() {
                    return status;
                }

                /**
                 * The setter lets a caller change an order's status locally without reloading the
                 * list.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTotal_fee() {
                    return total_fee;
                }

                public int getCurrent_integral() {
                    return current_integral;
                }
            }

            public static class GoodsBean extends Row<OrderLine> {
            }
        }
    }
}
