/*
 * Navigation entry with an enterprise name, logo, target url, description and status.
 */
package com.garravik.plife.entity;

public class NavData extends IBaseData<NavData.Data> {

    public class Data {
        public String desc;
        public String enterprise_name;
        public String logo;
        public int status;
        public String url;
    }
}
