/*
 * Paged goods categories, each row holding a class name and a picture string.
 */
package com.garravik.plife.entity;

public class GoodsCategory extends Reply<GoodsCategory.ResultBean> {

    public static class ResultBean extends Page<ResultBean.ListBean> {

        /**
         * Each category is a Row whose data holds the two fields below.
         */
        public static class ListBean extends Row<ListBean.DataBean> {

            public static class DataBean {
                private String class_name;
                private String class_pic;

                public String getClass_name() {
                    return class_name;
                }

                public String getClass_pic() {
                    return class_pic;
                }
            }
        }
    }
}
