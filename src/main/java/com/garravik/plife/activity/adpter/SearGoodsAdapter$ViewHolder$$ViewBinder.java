/*
 * Connects a search-result row holder to its cover image, title, price text and the row's
 * RelativeLayout, looking each up by resource id. unbind sets all four fields back to null. If any
 * id is missing from item_search_goods, the binding fails. The rlItem reference is what the
 * adapter uses to make the whole row tappable.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class SearGoodsAdapter$ViewHolder$$ViewBinder<T extends com.garravik.plife.activity.adpter.SearGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  /**
   * Clears each field set in bind, so the holder drops its row views.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.rlItem = null;
  }
}
