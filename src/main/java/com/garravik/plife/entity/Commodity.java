/*
 * Shop item whose payload holds a name, a price in points plus cash, stock, specs and a
 * comma-separated picture string; the helpers turn that payload into a cover, an image list and
 * display text.
 */
package com.garravik.plife.entity;

import java.util.ArrayList;
import java.util.List;

public class Commodity extends IBaseData<Commodity.Data> {


    /**
     * Cover is the text before the first comma, so "a.jpg,b.jpg" gives "a.jpg"; a value without
     * commas is returned whole and a null picture string gives null.
     */
    public String getCover() {
        if (data.goods_pic == null) return null;
        return data.goods_pic.contains(",") ? data.goods_pic.substring(0, data.goods_pic.indexOf(",")) :
                data.goods_pic;
    }

    /**
     * Splits on commas into a new list, so "a,b" gives [a, b]; split drops trailing empty pieces,
     * and a null picture string yields an empty list.
     */
    public ArrayList<String> getImgList() {
        ArrayList<String> imgs = new ArrayList<>();
        if (data.goods_pic == null) return imgs;

        String[] ss = data.goods_pic.split(",");
        for (String s : ss)
            imgs.add(s);
        return imgs;
    }

    /**
     * 库存文本
     */
    public String getInventoryString() {
        // Negative stock is shown as zero: -3 gives "库存0件" and 5 gives "库存5件".
        return data.inventory < 0 ? "库存0件" : "库存" + data.inventory + "件";
    }

    /**
     * 库存
     */
    public int getInventoryInt() {
        return data.inventory;
    }

    /**
     * 价格文本
     */
    public String getPriceString() {
        // Joins the points and the cash string as given, so 100 and "9.90" give "100积分+9.90现金".
        return data.intergral + "积分+" + data.cash + "现金";
    }


    public List<CommodityGoodSpace> getCommodityGoodSpace() {

        return data.goods_spec;
    }

    public class Data {
        public String goods_name;
        public String class_name;

        public String cash;  // 现金

        public int intergral;   // 积分

        public int inventory;

        public int status;
        public int number;

        public List<CommodityGoodSpace> goods_spec;

        public String goods_pic;
        public String goods_desc;
        public int top;
    }
}
