package com.garravik.plife.entity;

import java.util.List;

public class HistoryAddressResponse extends BaseEntity {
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
                private String receiving_area;
                private String detail_address;

                public String getReceiving_area() {
                    return receiving_area;
                }

                public void setReceiving_area(String receiving_area) {
                    this.receiving_area = receiving_area;
                }

                public String getDetail_address() {
                    return detail_address;
                }

                public void setDetail_address(String detail_address) {
                    this.detail_address = detail_address;
                }
            }
        }
    }
}
