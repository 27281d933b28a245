package com.garravik.plife.entity;

import java.util.List;

/** Reply of app/version_upgrade/get_version_code.json. */
public class VersionResponse extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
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
            private int version_code;
            private int is_mandatory_upgrade;
            private String upgrade_content;
            private String version_url;

            public int getVersion_code() {
                return version_code;
            }

            public void setVersion_code(int version_code) {
                this.version_code = version_code;
            }

            public int getIs_mandatory_upgrade() {
                return is_mandatory_upgrade;
            }

            public void setIs_mandatory_upgrade(int is_mandatory_upgrade) {
                this.is_mandatory_upgrade = is_mandatory_upgrade;
            }

            public String getUpgrade_content() {
                return upgrade_content;
            }

            public void setUpgrade_content(String upgrade_content) {
                this.upgrade_content = upgrade_content;
            }

            public String getVersion_url() {
                return version_url;
            }

            public void setVersion_url(String version_url) {
                this.version_url = version_url;
            }
        }
    }
}
