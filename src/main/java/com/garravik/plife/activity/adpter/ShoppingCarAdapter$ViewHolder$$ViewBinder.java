/*
 * Connects a ShoppingCarAdapter.ViewHolder to the views of its cart row. bind finds each of ten
 * ids in the source view, casts each view to the type of the holder's matching field and stores it
 * there. unbind sets the same ten fields back to null, so the holder no longer references the
 * row's views.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class ShoppingCarAdapter$ViewHolder$$ViewBinder<T extends ShoppingCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if a layout change drops one of these ids, binding fails here with
    // an error naming the field from the description string.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.item_cb, "field 'itemCb'");
    // castView converts to the field's declared type, so item_cb in the layout has to be a
    // CheckBox and ll_item a LinearLayout, or the cast fails.
    target.itemCb = finder.castView(view, R.id.item_cb, "field 'itemCb'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.good_space, "field 'goodSpace'");
    target.goodSpace = finder.castView(view, R.id.good_space, "field 'goodSpace'");
  }

  /**
   * This method has to list the same fields as bind. A field left out here would keep its view
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.ivSubtract = null;
    target.tvGoodsNumber = null;
    target.ivAdd = null;
    target.itemCb = null;
    target.llItem = null;
    target.goodSpace = null;
  }
}
