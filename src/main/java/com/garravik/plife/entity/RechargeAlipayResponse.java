package com.garravik.plife.entity;

/** Alipay order string for a recharge. */
public class RechargeAlipayResponse extends Reply<RechargeAlipayResponse.ResultBean> {

    public static class ResultBean {
        private String order_info;

        public String getOrder_info() {
            return order_info;
        }
    }
}
