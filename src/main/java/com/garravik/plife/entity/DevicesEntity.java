/*
 * Reply carrying a boolean outcome; its Data class describes a device entry, but no field here
 * holds one.
 */
package com.garravik.plife.entity;

public class DevicesEntity extends BaseEntity {

    public boolean bool;
    public class Data {

        public String device_type;
        public Long uid;
        public String id;
        public String device_platform;
    }
}
