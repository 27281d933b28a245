/*
 * Connects a category row holder to its two TextViews by resource id, and unbind clears both
 * fields again. If either id is missing from the inflated layout, the binding fails.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class OneCategoryAdapter$ViewHolder$$ViewBinder<T extends com.garravik.plife.activity.adpter.OneCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_one_category, "field 'tvOneCategory'");
    target.tvOneCategory = finder.castView(view, R.id.tv_one_category, "field 'tvOneCategory'");
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    target.tvView = finder.castView(view, R.id.tv_view, "field 'tvView'");
  }

  /**
   * Clears both references that bind set.
   */
  @Override public void unbind(T target) {
    target.tvOneCategory = null;
    target.tvView = null;
  }
}
