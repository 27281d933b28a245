/*
 * Connects an order-list row holder to the views in its layout. bind looks up each view by
 * resource id in the source, casts it and stores it in the matching holder field. unbind sets
 * those same fields back to null. If a required id is missing from the inflated layout,
 * ButterKnife's findRequiredView fails and the quoted field text names the field. bind has to run
 * before the holder touches any of its views.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends com.garravik.plife.activity.adpter.MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup takes two steps: findRequiredView locates the view by id, then castView converts
   * it to the field's declared type. A view of an unexpected class fails at the cast, not later
   * when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_now_integral, "field 'tvNowIntegral'");
    target.tvNowIntegral = finder.castView(view, R.id.tv_now_integral, "field 'tvNowIntegral'");
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
    target.tvPriceTotal = finder.castView(view, R.id.tv_price_total, "field 'tvPriceTotal'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.deleter, "field 'deleter'");
    target.deleter = finder.castView(view, R.id.deleter, "field 'deleter'");
    // The field names and the ids differ here: goodText reads good_spase_text and goodSpace reads
    // guige. If either id is renamed in the layout, this line and the @Bind annotation on the
    // holder must both change.
    view = finder.findRequiredView(source, R.id.good_spase_text, "field 'goodText'");
    target.goodText = finder.castView(view, R.id.good_spase_text, "field 'goodText'");
    view = finder.findRequiredView(source, R.id.guige, "field 'goodSpace'");
    target.goodSpace = finder.castView(view, R.id.guige, "field 'goodSpace'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = finder.castView(view, R.id.tv_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
  }

  /**
   * Clears every field that bind set, in the same order. After this the holder no longer
   * references its row views, and any use of a field before the next bind hits null.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvIntegral = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvNowIntegral = null;
    target.tvPriceTotal = null;
    target.tvComment = null;
    target.deleter = null;
    target.goodText = null;
    target.goodSpace = null;
    target.status = null;
    target.agree = null;
  }
}
