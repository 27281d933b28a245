/*
 * Connects a ShopHeadItem to its inflated head layout. bind looks up each view by id in source,
 * casts it into the matching field of target, and gives the points button, the log text and the
 * featured zone a click listener that forwards to target.onClick. unbind clears the same seven
 * fields so the item stops holding the views.
 */
package com.garravik.plife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class Shop$ShopHeadItem$$ViewBinder<T extends Shop.ShopHeadItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a view is missing, findRequiredView fails, and this description string names the field
    // (and method) in that error.
    view = finder.findRequiredView(source, R.id.shop_point, "field 'shopPoint'");
    target.shopPoint = finder.castView(view, R.id.shop_point, "field 'shopPoint'");
    view = finder.findRequiredView(source, R.id.sh_point_btn, "field 'shPointBtn' and method 'onClick'");
    target.shPointBtn = finder.castView(view, R.id.sh_point_btn, "field 'shPointBtn'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_log, "field 'shopLog' and method 'onClick'");
    target.shopLog = finder.castView(view, R.id.shop_log, "field 'shopLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sh_img, "field 'shImg'");
    target.shImg = finder.castView(view, R.id.sh_img, "field 'shImg'");
    view = finder.findRequiredView(source, R.id.sh_title, "field 'shTitle'");
    target.shTitle = finder.castView(view, R.id.sh_title, "field 'shTitle'");
    view = finder.findRequiredView(source, R.id.sh_price, "field 'shPrice'");
    target.shPrice = finder.castView(view, R.id.sh_price, "field 'shPrice'");
    view = finder.findRequiredView(source, R.id.sh_zone, "field 'shZone' and method 'onClick'");
    target.shZone = finder.castView(view, R.id.sh_zone, "field 'shZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This must clear every field that bind sets; any field left out would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.shopPoint = null;
    target.shPointBtn = null;
    target.shopLog = null;
    target.shImg = null;
    target.shTitle = null;
    target.shPrice = null;
    target.shZone = null;
  }
}
