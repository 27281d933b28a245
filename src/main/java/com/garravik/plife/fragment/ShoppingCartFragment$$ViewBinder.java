/*
 * Connects ShoppingCartFragment's annotated fields to the views in its layout and sends clicks
 * back to the fragment. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. It also gives the select-all icon and the pay button listeners that both
 * call target.onClick. unbind clears the same fields; the fragment calls bind from onCreateView
 * and unbind from onDestroyView.
 */
package com.garravik.plife.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the quoted description is what the failure message names if the id
    // is missing or the view has another type.
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
    // A debouncing listener, so rapid repeat taps are dropped rather than each toggling
    // select-all.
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
    view = finder.findRequiredView(source, R.id.plv_list_view, "field 'plvListView'");
    target.plvListView = finder.castView(view, R.id.plv_list_view, "field 'plvListView'");
    // The pay button is looked up only to attach its listener; it has no field, which is why
    // unbind leaves it out.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivSelectAll = null;
    target.tvGoodsNumber = null;
    target.tvIntegral = null;
    target.tvPriceTotal = null;
    target.rlButtomBar = null;
    target.header = null;
    target.plvListView = null;
  }
}
