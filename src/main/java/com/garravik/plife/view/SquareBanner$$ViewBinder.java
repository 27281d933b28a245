/*
 * Attaches SquareBanner's page indicator and pager to the pointer and imgs views of its inflated
 * layout. bind fails with the field name if either view is missing, and unbind clears both fields.
 */
package com.garravik.plife.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class SquareBanner$$ViewBinder<T extends SquareBanner> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pointer, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.pointer, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.imgs, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.imgs, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
