/*
 * Paged goods list, with total_count kept inside result next to list.
 */
package com.garravik.plife.entity;

public class GoodsListResponse extends Reply<GoodsListResponse.ResultBean> {

    public static class ResultBean extends Page<ResultBean.ListBean> {
        private int total_count;

        public int getTotal_count() {
            return total_count;
        }

        public static class ListBean extends Row<GoodsData> {
        }
    }
}
