/*
 * Comment record: text and like counters sit under data, while the author, the target data_id and
 * the viewer's is_like flag sit at top level; isLike is true only when is_like is 1.
 */
package com.garravik.plife.entity;

/**
 * 评论
 */
public class Comment extends IBaseData<Comment.Data> {

    public User user;

    public long data_id;
    public String op_name;
    public int is_like;

    public boolean isLike() {
        return is_like == 1;
    }

    public class Data {

        public String comment;

        public int comment_like;
        public int like_count;

        public long data_uid;
    }

}
