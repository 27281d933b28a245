/*
 * Hot search term record with the term, its description and a status.
 */
package com.garravik.plife.entity;

public class HotSearch extends IBaseData<HotSearch.Data> {

    public class Data {
        public String desc;
        public String hot_name;
        public int status;
    }
}
