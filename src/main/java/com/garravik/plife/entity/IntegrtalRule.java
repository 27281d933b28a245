package com.garravik.plife.entity;

import java.util.List;

/** Points rules: one row per rule, its name and the points (value). */
public class IntegrtalRule extends Reply<List<IntegrtalRule.ResultBean>> {

    public static class ResultBean extends Row<ResultBean.DataBean> {

        public static class DataBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
