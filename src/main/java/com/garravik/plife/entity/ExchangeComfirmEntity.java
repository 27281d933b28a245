/*
 * Reply to a points exchange: result.data holds the item as a Commodity through IBaseData, beside
 * the payment parameters, the created order_id and order_info.
 */
package com.garravik.plife.entity;

/**
 * 积分支付
 */
public class ExchangeComfirmEntity extends BaseEntity {

    public Result result;

    public class Result extends IBaseData<Commodity>{

        public String appid;
        public String noncestr;
        public String package_value;
        public String prepay_id;
        public String partnerid;
        /**
         * prepay_id and prepayid are separate keys, each filled into its own field.
         */
        public String prepayid;
        public String sign;
        public String timestamp;
        public long order_id;

        public String order_info;

    }
}
