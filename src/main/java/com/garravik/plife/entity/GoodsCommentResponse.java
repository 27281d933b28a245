/*
 * Comments on goods. result is a plain list, not a page, and total_count sits beside it on the
 * reply.
 */
package com.garravik.plife.entity;

import java.util.List;

public class GoodsCommentResponse extends Reply<List<GoodsCommentResponse.ResultBean>> {
    private int total_count;

    public int getTotal_count() {
        return total_count;
    }

    public static class ResultBean {
        private long id;
        /**
         * created_at is kept as the long sent.
         */
        private long created_at;
        private OpDataBean op_data;
        private UserRef user;

        public long getId() {
            return id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public OpDataBean getOp_data() {
            return op_data;
        }

        public UserRef getUser() {
            return user;
        }

        public static class OpDataBean {
            private String content;
            /**
             * order_id ties a comment to the order it came from.
             */
            private long order_id;

            public String getContent() {
                return content;
            }

            public long getOrder_id() {
                return order_id;
            }
        }
    }
}
