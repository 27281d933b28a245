/*
 * One spec group of an item, read from goods_spec: a group name plus its options.
 */
package com.garravik.plife.entity;

import java.util.List;

public class CommodityGoodSpace {
    private String spec_name;
    private List<CommoditySpaceChild> spec_child;

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    /**
     * Despite the goods_spec name, this getter and the setter below read and write the spec_child
     * field.
     */
    public List<CommoditySpaceChild> getGoods_spec() {
        return spec_child;
    }

    public void setGoods_spec(List<CommoditySpaceChild> goods_spec) {
        this.spec_child = goods_spec;
    }

}
