/*
 * Paged purchase records. Each list entry pairs the bought goods with its order row, whose data
 * gives the count bought and the order status.
 */
package com.garravik.plife.entity;

/** Purchase records (goods_order_list). */
public class ConvertRecordCopy extends Reply<ConvertRecordCopy.ResultBean> {

    public static class ResultBean extends Page<ResultBean.ListBean> {

        /**
         * goods and goods_order are separate rows, so each keeps its own Row wrapper.
         */
        public static class ListBean {
            private Row<GoodsData> goods;
            private Row<OrderBean> goods_order;

            public Row<GoodsData> getGoods() {
                return goods;
            }

            public Row<OrderBean> getGoods_order() {
                return goods_order;
            }

            public static class OrderBean {
                private int number;
                private int status;

                public int getNumber() {
                    return number;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
