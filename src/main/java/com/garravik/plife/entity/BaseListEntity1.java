/*
 * Reply envelope whose result holds a user and a list of T, with the list read from either the
 * list or the comment_list key.
 */
package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseListEntity1<T> extends BaseEntity {
    public Result<T> result;

    public class Result<T> {
        public User user;
        @SerializedName(value = "list", alternate = "comment_list")
        public List<T> list;
    }


}
