/*
 * Reply for the exchange screen, carrying the address list and the item list together.
 */
package com.garravik.plife.entity;

import java.util.List;

public class ExchangeEntity extends BaseEntity {

    public Result result;
    public class Result {
        public List<Address>address_list;
        public List<Commodity> goods_list;

    }
}
