package com.garravik.plife.entity;

import java.util.List;

/** Reply of app/check_in.json: total_count check-in days, result[0].data.value points gained. */
public class CheckInEntity extends Reply<List<Row<CheckInEntity.DataBean>>> {
    public int total_count;

    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
