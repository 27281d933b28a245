/*
 * Order record whose payload holds status, quantity, address id, payment and shipping details;
 * ConvertRecord reads its status and number.
 */
package com.garravik.plife.entity;

/**
 * 订单
 */
public class Order extends IBaseData<Order.Data> {

    public static class Data {
        public int status;

        public String order_remark;
        public String logistics_number;
        public int number;
        public String remark;
        public long address_id;
        public String pay_source;
        public String pay_type;
        public String logistics_company;
        public long data_id;

        /**
         * A separate field from status; ConvertRecord's state text reads only status.
         */
        public int state;
    }
}
