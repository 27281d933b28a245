/*
 * Connects a ShopTwoItem to the two-cell row layout. For each cell, bind casts the image, title,
 * price and container views into target, and gives each container a debounced listener that
 * forwards to target.onClick, which tells the two cells apart by view id. unbind nulls all eight
 * fields so the row holder drops its views.
 */
package com.garravik.plife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class Shop$ShopTwoItem$$ViewBinder<T extends Shop.ShopTwoItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shi_img1, "field 'shiImg1'");
    target.shiImg1 = finder.castView(view, R.id.shi_img1, "field 'shiImg1'");
    view = finder.findRequiredView(source, R.id.shi_title1, "field 'shiTitle1'");
    target.shiTitle1 = finder.castView(view, R.id.shi_title1, "field 'shiTitle1'");
    view = finder.findRequiredView(source, R.id.shi_price1, "field 'shiPrice1'");
    target.shiPrice1 = finder.castView(view, R.id.shi_price1, "field 'shiPrice1'");
    // Only the two containers get listeners, so the view passed to onClick is a container, and its
    // id is what the target's switch matches on.
    view = finder.findRequiredView(source, R.id.shi_item1, "field 'shiItem1' and method 'onClick'");
    target.shiItem1 = finder.castView(view, R.id.shi_item1, "field 'shiItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second cell repeats the first with its own ids; if the row layout lacks either cell,
    // binding fails at the first view that is absent.
    view = finder.findRequiredView(source, R.id.shi_img2, "field 'shiImg2'");
    target.shiImg2 = finder.castView(view, R.id.shi_img2, "field 'shiImg2'");
    view = finder.findRequiredView(source, R.id.shi_title2, "field 'shiTitle2'");
    target.shiTitle2 = finder.castView(view, R.id.shi_title2, "field 'shiTitle2'");
    view = finder.findRequiredView(source, R.id.shi_price2, "field 'shiPrice2'");
    target.shiPrice2 = finder.castView(view, R.id.shi_price2, "field 'shiPrice2'");
    view = finder.findRequiredView(source, R.id.shi_item2, "field 'shiItem2' and method 'onClick'");
    target.shiItem2 = finder.castView(view, R.id.shi_item2, "field 'shiItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.shiImg1 = null;
    target.shiTitle1 = null;
    target.shiPrice1 = null;
    target.shiItem1 = null;
    target.shiImg2 = null;
    target.shiTitle2 = null;
    target.shiPrice2 = null;
    target.shiItem2 = null;
  }
}
