/*
 * Data for confirming an order: the user's saved addresses and the goods lines to buy, the lines
 * shaped like cart lines.
 */
package com.garravik.plife.entity;

import java.util.List;

/** Order confirmation page data: addresses and the goods to buy. */
public class GetOnceOrder extends Reply<GetOnceOrder.ResultBean> {

    public static class ResultBean {
        private List<Row<AddressData>> address_list;
        private List<GoodsListBean> goods_list;

        public List<Row<AddressData>> getAddress_list() {
            return address_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Same fields as CartLine, under a name of its own for this reply.
         */
        public static class GoodsListBean extends CartLine {
        }
    }
}
