/*
 * Connects the cart edit fragment's annotated fields to the views in its layout, and sends clicks
 * on two of those views to the fragment's onClick. bind looks up each id in source, fails with the
 * given field description if a required view is missing, casts the view into the target field, and
 * attaches the click listeners. unbind clears the same twelve fields, so the fragment holds no
 * view references after its view is torn down.
 */
package com.garravik.plife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class EditShoppingCartFragment$$ViewBinder<T extends com.garravik.plife.fragment.EditShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the Finder, so this code does not depend on the kind of source
   * object. Lookups are independent of each other, and the local view variable is simply reused
   * for each one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on select-all calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
    target.tvPriceTotal = finder.castView(view, R.id.tv_price_total, "field 'tvPriceTotal'");
    view = finder.findRequiredView(source, R.id.rl_buttom_bar, "field 'rlButtomBar'");
    target.rlButtomBar = finder.castView(view, R.id.rl_buttom_bar, "field 'rlButtomBar'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_view1, "field 'tvView1'");
    target.tvView1 = finder.castView(view, R.id.tv_view1, "field 'tvView1'");
    view = finder.findRequiredView(source, R.id.ll_goods_total, "field 'llGoodsTotal'");
    target.llGoodsTotal = finder.castView(view, R.id.ll_goods_total, "field 'llGoodsTotal'");
    view = finder.findRequiredView(source, R.id.ll_integral_total, "field 'llIntegralTotal'");
    target.llIntegralTotal = finder.castView(view, R.id.ll_integral_total, "field 'llIntegralTotal'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // Like the select-all listener, this passes the clicked view through, so onClick can tell the
    // two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plv_list_view, "field 'plvListView'");
    target.plvListView = finder.castView(view, R.id.plv_list_view, "field 'plvListView'");
  }

  /**
   * Only the fields are cleared here; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivSelectAll = null;
    target.tvGoodsNumber = null;
    target.tvIntegral = null;
    target.tvPriceTotal = null;
    target.rlButtomBar = null;
    target.header = null;
    target.list = null;
    target.tvView1 = null;
    target.llGoodsTotal = null;
    target.llIntegralTotal = null;
    target.tvPay = null;
    target.plvListView = null;
  }
}
