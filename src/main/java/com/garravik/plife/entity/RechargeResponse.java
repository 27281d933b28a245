/*
 * Carries the result of a recharge as the strings a WeChat pay call needs, wrapped in Reply for
 * the error code and message. Each field has a getter and no setter, and the field names follow
 * the reply's keys.
 */
package com.garravik.plife.entity;

/** WeChat pay request fields for a recharge. */
public class RechargeResponse extends Reply<RechargeResponse.ResultBean> {

    public static class ResultBean {
        private String partnerid;
        private String prepayid;
        private String package_value;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackage_value() {
            return package_value;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
