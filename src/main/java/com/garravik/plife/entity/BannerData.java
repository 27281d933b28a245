/*
 * Banner entry; the constructor fills data with an empty Data so a banner built with new never has
 * a null payload.
 */
package com.garravik.plife.entity;

/**
 * banner数据
 */
public class BannerData extends IBaseData<BannerData.Data> {

    public BannerData() {
        this.data = new Data();
    }

    public class Data {
        public long type_data_id;
        public int pic_class;
        public String info;
        public long menu_id;
        public String banner_name;
        public int status;
        /**
         * Starts at -1 on a Data created with new.
         */
        public int type=-1;
        public String banner_pic;

        public String link_address;
    }
}
