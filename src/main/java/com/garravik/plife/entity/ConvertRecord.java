/*
 * Exchange history entry joining the bought item, its order and the delivery address. The helpers
 * derive cover, images, state and price text from the item and the order, so goods and goods_order
 * must both be present.
 */
package com.garravik.plife.entity;

import java.util.ArrayList;

/**
 * 兑换记录
 */
public class ConvertRecord {

    public Commodity goods;
    public Order goods_order;
    public Address address;

    /**
     * Same first-comma rule as Commodity.getCover, applied to the nested item's pictures.
     */
    public String getCover() {
        if (goods.data.goods_pic == null) return null;
        return goods.data.goods_pic.contains(",") ? goods.data.goods_pic.substring(0, goods.data.goods_pic.indexOf(",")) :
                goods.data.goods_pic;
    }

    public ArrayList<String> getImgList() {
        ArrayList<String> imgs = new ArrayList<>();
        if (goods.data.goods_pic == null) return imgs;

        String[] ss = goods.data.goods_pic.split(",");
        for (String s : ss)
            imgs.add(s);
        return imgs;
    }

    /**
     * Order status 1 reads 待发货, 2 reads 已发货, and any other value reads 未知.
     */
    public String getStateText() {
        return goods_order.data.status == 1 ? "待发货" :
                goods_order.data.status == 2 ? "已发货" :
                        "未知";
    }


    public String getPriceString() {
        return goods.data.intergral + "积分+" + goods.data.cash + "现金";
    }

    /**
     * Totals for the ordered quantity: 50 points and cash "1.5" with number 3 give "150积分+4.50现金".
     * The cash text must parse as a number, and the two-decimal format follows the default locale.
     */
    public String getPrice() {
        int points = goods.data.intergral;
        points = points * goods_order.data.number;

        String cash = String.format("%.2f", Double.valueOf(goods.data.cash) * goods_order.data.number);
        return points + "积分+" + cash + "现金";
    }

    /**
     * Unit price followed by the quantity, such as "50积分+1.5现金      ×3".
     */
    public String getPrice1() {
        return goods.data.intergral + "积分+" + goods.data.cash + "现金      ×" + goods_order.data.number;
    }
}
