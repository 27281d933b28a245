/*
 * Favourite entry where collection.data is the saved Menu, with the collecting user alongside.
 */
package com.garravik.plife.entity;

/**
 * 查看收藏
 */
public class FavMenu {
    public Collection collection;

    public User user;

    public class Collection extends IBaseData<Menu> {
        public String op_name;
        public long data_id;

        public class OpData {
            public long data_uid;
        }
    }

}
