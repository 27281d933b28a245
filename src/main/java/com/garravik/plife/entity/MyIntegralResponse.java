package com.garravik.plife.entity;

import java.util.List;

/** Points records; intergral_data is the shown change, e.g. \"+10\". */
public class MyIntegralResponse extends BaseEntity {
    private int total_count;
    private List<ResultBean> result;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long id;
        private long created_at;
        private DataBean data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private String name;
            private String intergral_data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntergral_data() {
                return intergral_data;
            }

            public void setIntergral_data(String intergral_data) {
                this.intergral_data = intergral_data;
            }
        }
    }
}
