/*
 * Reply echoing a feedback record whose payload holds nickname, account, contact details, message
 * text and status.
 */
package com.garravik.plife.entity;

public class FeedBackEntity extends BaseEntity {

    public Result result;

    public class Result extends IBaseData<Result.Data> {

        public class Data {
            public String nickname;
            public String content;
            public String login_account;
            public String contact_information;
            public int status;
        }
    }
}
