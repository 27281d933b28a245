/*
 * Paged menus liked or collected by the user. Each row holds the menu name, like and collection
 * numbers, cover picture and a user reference.
 */
package com.garravik.plife.entity;

/** Menus liked or collected by the user. */
public class Praise extends Reply<Praise.ResultBean> {

    public static class ResultBean extends Page<ResultBean.ListBean> {

        public static class ListBean extends Row<ListBean.DataBean> {
            /**
             * user sits on the row beside data, not inside it.
             */
            private UserRef user;

            public UserRef getUser() {
                return user;
            }

            public static class DataBean {
                private String food_name;
                private int like;
                private int collection;
                private String cover_pic;

                public String getFood_name() {
                    return food_name;
                }

                public int getLike() {
                    return like;
                }

                public int getCollection() {
                    return collection;
                }

                public String getCover_pic() {
                    return cover_pic;
                }
            }
        }
    }
}
