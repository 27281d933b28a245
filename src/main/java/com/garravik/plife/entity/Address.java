/*
 * Delivery address record whose payload sits under data; isDefault treats status 1 as the default
 * and reads data, so data must be set.
 */
package com.garravik.plife.entity;

public class Address extends IBaseData<Address.Data> {

    public boolean isDefault() {
        return data.status == 1;
    }

    public class Data{
        public String receiving_area;
        public String detail_address;
        public String contacts;
        public String phone;
        public int status;
    }
}
