/*
 * The result is a list of Row wrappers, each holding one DataBean in its data, so a caller reaches
 * the version fields through getResult().get(i).getData().
 */
package com.garravik.plife.entity;

import java.util.List;

/** Reply of app/version_upgrade/get_version_code.json. */
public class VersionResponse extends Reply<List<Row<VersionResponse.DataBean>>> {

    public static class DataBean {
        private int version_code;
        /**
         * Kept as an int and read as is, with no conversion to boolean.
         */
        private int is_mandatory_upgrade;
        private String upgrade_content;
        private String version_url;

        public int getVersion_code() {
            return version_code;
        }

        public int getIs_mandatory_upgrade() {
            return is_mandatory_upgrade;
        }

        public String getUpgrade_content() {
            return upgrade_content;
        }

        public String getVersion_url() {
            return version_url;
        }
    }
}
