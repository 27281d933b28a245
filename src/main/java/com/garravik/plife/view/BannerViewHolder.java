/*
 * Adapts a MainBanner to the list-row holder base: the row view must itself be a MainBanner, and
 * showing data hands the holder's current item to the banner's setData.
 */
package com.garravik.plife.view;

import android.content.Context;
import android.view.View;

import com.garravik.plife.entity.IListItem;

import java.util.List;

public class BannerViewHolder extends IListItem<List> {
    MainBanner banner;
    Context context;
    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        banner=(MainBanner)itemView;
    }

    @Override
    public void showData() {
        banner.setData(obj);
    }
}
