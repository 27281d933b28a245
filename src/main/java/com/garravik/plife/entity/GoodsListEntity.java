/*
 * Reply for the shop list, with the user's points records alongside the items on offer.
 */
package com.garravik.plife.entity;

import java.util.List;

public class GoodsListEntity extends BaseEntity {

    public Result result;

    public class Result {

        public List<UserIntergral> user_intergral;
        public List<Commodity> list;

    }
}
