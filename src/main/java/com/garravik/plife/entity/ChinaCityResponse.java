package com.garravik.plife.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/** Asset AllCityList.json: provinces, their cities and districts. */
public class ChinaCityResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {
        private String name;
        private String code;
        private List<SubBean> sub;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class SubBean {
            private String name;
            private String code;
            private List<AreaBean> sub;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public List<AreaBean> getSub() {
                return sub;
            }

            public void setSub(List<AreaBean> sub) {
                this.sub = sub;
            }

            public static class AreaBean {
                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
