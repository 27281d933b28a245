/*
 * Connects ShopOrder's view fields to the views in its inflated layout, sends clicks on three
 * views to its onClick, and clears those fields again when unbound. bind looks up each id through
 * the Finder as a required view, casts it to the field's type and assigns it. unbind sets the same
 * sixteen fields back to null so the target no longer holds the views. bind has to run after the
 * layout exists and before any code reads the fields.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;
import com.garravik.plife.util.ExpandedListView;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.TextHeader;

public class ShopOrder$$ViewBinder<T extends ShopOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * The shared local view holds each lookup only until it is cast or given a listener. Each
   * description string names the field or method being bound, so a failure can report which
   * binding had no matching view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.ai_name, "field 'aiName'");
    target.aiName = finder.castView(view, R.id.ai_name, "field 'aiName'");
    view = finder.findRequiredView(source, R.id.ai_phone, "field 'aiPhone'");
    target.aiPhone = finder.castView(view, R.id.ai_phone, "field 'aiPhone'");
    view = finder.findRequiredView(source, R.id.ai_addr, "field 'aiAddr'");
    target.aiAddr = finder.castView(view, R.id.ai_addr, "field 'aiAddr'");
    view = finder.findRequiredView(source, R.id.so_pay, "field 'soPay'");
    target.soPay = finder.castView(view, R.id.so_pay, "field 'soPay'");
    view = finder.findRequiredView(source, R.id.so_title, "field 'soTitle'");
    target.soTitle = finder.castView(view, R.id.so_title, "field 'soTitle'");
    view = finder.findRequiredView(source, R.id.so_price, "field 'soPrice'");
    target.soPrice = finder.castView(view, R.id.so_price, "field 'soPrice'");
    view = finder.findRequiredView(source, R.id.so_total, "field 'soTotal'");
    target.soTotal = finder.castView(view, R.id.so_total, "field 'soTotal'");
    view = finder.findRequiredView(source, R.id.so_img, "field 'soImg'");
    target.soImg = finder.castView(view, R.id.so_img, "field 'soImg'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.ll_once_order, "field 'llOnceOrder'");
    target.llOnceOrder = finder.castView(view, R.id.ll_once_order, "field 'llOnceOrder'");
    view = finder.findRequiredView(source, R.id.elv_cart_order, "field 'elvCartOrder'");
    target.elvCartOrder = finder.castView(view, R.id.elv_cart_order, "field 'elvCartOrder'");
    // harvest_time is both a field and a click source, so its description names both. The listener
    // is attached to the same found view before view is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.harvest_time, "field 'harvestTime' and method 'onClick'");
    target.harvestTime = finder.castView(view, R.id.harvest_time, "field 'harvestTime'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach target.onClick once. onClick then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // so_btn_addr and so_confirm have no field in the target; they are looked up only to attach
    // the click listener.
    view = finder.findRequiredView(source, R.id.so_btn_addr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.so_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views and still
   * reference the target.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.aiName = null;
    target.aiPhone = null;
    target.aiAddr = null;
    target.soPay = null;
    target.soTitle = null;
    target.soPrice = null;
    target.soTotal = null;
    target.soImg = null;
    target.mTvTotal = null;
    target.etRemark = null;
    target.llOnceOrder = null;
    target.elvCartOrder = null;
    target.harvestTime = null;
    target.scrollView = null;
    target.price = null;
  }
}
