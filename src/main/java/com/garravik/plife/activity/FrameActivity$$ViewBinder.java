/*
 * Fills FrameActivity's tab indicator and pager from the layout by id, failing if either is
 * absent, and clears both fields on unbind.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class FrameActivity$$ViewBinder<T extends FrameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the failure message; the id alone decides which view
    // is found.
    view = finder.findRequiredView(source, R.id.indicator, "field 'Indicator'");
    target.Indicator = finder.castView(view, R.id.indicator, "field 'Indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.Indicator = null;
    target.viewPager = null;
  }
}
