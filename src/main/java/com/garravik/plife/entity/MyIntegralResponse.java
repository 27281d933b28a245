/*
 * Points history: a list of rows, each with a name and a change string, plus total_count on the
 * reply.
 */
package com.garravik.plife.entity;

import java.util.List;

/** Points records; intergral_data is the shown change, e.g. \"+10\". */
public class MyIntegralResponse extends Reply<List<MyIntegralResponse.ResultBean>> {
    private int total_count;

    public int getTotal_count() {
        return total_count;
    }

    public static class ResultBean extends Row<ResultBean.DataBean> {

        public static class DataBean {
            private String name;
            /**
             * A string, so sign and digits come as sent; "+10" is shown as is.
             */
            private String intergral_data;

            public String getName() {
                return name;
            }

            public String getIntergral_data() {
                return intergral_data;
            }
        }
    }
}
