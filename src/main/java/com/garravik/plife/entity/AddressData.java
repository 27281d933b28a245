/*
 * Address fields as sent, used by order confirmation, order detail and the address history
 * replies.
 */
package com.garravik.plife.entity;

/** A delivery address. */
public class AddressData {
    private String receiving_area;
    private String detail_address;
    private String contacts;
    private String phone;

    public String getReceiving_area() {
        return receiving_area;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }
}
