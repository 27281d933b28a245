/*
 * Binds the five bottom tab containers of the home screen to the activity's fields. A click on any
 * of them goes to the activity's single onClick, which tells the tabs apart by view id. unbind
 * clears the fields but leaves the click listeners on the views.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class HomeTabActivity$$ViewBinder<T extends HomeTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every tab goes through the same three steps. First comes a required lookup that fails if the
    // id is missing from the layout, then a type-checked cast into the field, then a debouncing
    // listener. That listener drops rapid repeat clicks before calling onClick with the clicked
    // view.
    View view;
    // View for field 'llhome' and method 'onClick'
    view = (View) finder.findRequiredView(source, R.id.ll_home, "field 'llhome' and method 'onClick'");
    target.llhome = (LinearLayout) finder.castView(view, R.id.ll_home, "field 'llhome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // View for field 'll_shop' and method 'onClick'
    view = (View) finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClick'");
    target.ll_shop = (LinearLayout) finder.castView(view, R.id.ll_shop, "field 'll_shop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // View for field 'll_like' and method 'onClick'
    view = (View) finder.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = (LinearLayout) finder.castView(view, R.id.ll_like, "field 'll_like'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // View for field 'll_shopcar' and method 'onClick'
    view = (View) finder.findRequiredView(source, R.id.ll_shopcar, "field 'll_shopcar' and method 'onClick'");
    target.ll_shopcar = (LinearLayout) finder.castView(view, R.id.ll_shopcar, "field 'll_shopcar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // View for field 'll_person' and method 'onClick'
    view = (View) finder.findRequiredView(source, R.id.ll_person, "field 'll_person' and method 'onClick'");
    target.ll_person = (LinearLayout) finder.castView(view, R.id.ll_person, "field 'll_person'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the listeners set in bind stay attached to the views
    // and still capture the target.
    target.llhome = null;
    target.ll_shop = null;
    target.ll_like = null;
    target.ll_shopcar = null;
    target.ll_person = null;
  }
}
