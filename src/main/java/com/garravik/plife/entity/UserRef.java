/*
 * The profile sits one level down, read as getUser_data().getNickname(); until user_data is set it
 * is null, so callers must check it before reading nickname or user_pic.
 */
package com.garravik.plife.entity;

/** The author of a comment or recipe: {id, user_data:{nickname, user_pic}}. */
public class UserRef {
    private long id;
    private Data user_data;

    public long getId() {
        return id;
    }

    public Data getUser_data() {
        return user_data;
    }

    public static class Data {
        private String nickname;
        private String user_pic;

        public String getNickname() {
            return nickname;
        }

        public String getUser_pic() {
            return user_pic;
        }
    }
}
