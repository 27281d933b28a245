package com.garravik.plife.entity;

import java.util.List;

/** Reply of app/kaiping_pic/find.json: the splash picture. */
public class KaiPinResponse extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private long id;
            private DataBean data;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {
                private String banner_pic;

                public String getBanner_pic() {
                    return banner_pic;
                }

                public void setBanner_pic(String banner_pic) {
                    this.banner_pic = banner_pic;
                }
            }
        }
    }
}
