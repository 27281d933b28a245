/*
 * Nested as result.list, each row's data carrying a banner_pic string.
 */
package com.garravik.plife.entity;

/** Reply of app/kaiping_pic/find.json: the splash picture. */
public class KaiPinResponse extends Reply<Page<Row<KaiPinResponse.DataBean>>> {

    public static class DataBean {
        private String banner_pic;

        public String getBanner_pic() {
            return banner_pic;
        }
    }
}
