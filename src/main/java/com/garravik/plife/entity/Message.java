/*
 * Notification record whose payload holds a title, text, an is_read flag and a type, plus the ids
 * of the data item it refers to.
 */
package com.garravik.plife.entity;

public class Message extends IBaseData<Message.Data> {

    public User user;

    public class Data {
        public String op_name;
        public String content;
        public long data_id;
        public long data_uid;
        public int is_read;
        public String title;

        public int type;
    }

}
