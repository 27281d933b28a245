/*
 * Record of an action on a data item, with op_name naming the action and data_id the target; the
 * payload adds comment, food name, timestamp, type and week_type fields.
 */
package com.garravik.plife.entity;

public class OpData extends IBaseData<OpData.Data> {

    public long data_id;
    public String op_name;

    public class Data {
        public long data_uid;
        public String comment;
        public long comment_like;
        public String food_name;
        public String timestamp;

        public int type;
        public int week_type;
    }


}
