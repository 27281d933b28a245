/*
 * One option inside a spec group, with its name and a price kept as text rather than as a number.
 */
package com.garravik.plife.entity;

public class CommoditySpaceChild {
    private String spec_child_name;
    private String spec_price;

    public String getSpec_child_name() {
        return spec_child_name;
    }

    public void setSpec_child_name(String spec_child_name) {
        this.spec_child_name = spec_child_name;
    }

    public String getSpec_price() {
        return spec_price;
    }

    public void setSpec_price(String spec_price) {
        this.spec_price = spec_price;
    }
}
