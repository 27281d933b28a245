/*
 * Finds the required pull-to-refresh list with id plv_list_view in the source and stores it in the
 * fragment's plvListView, failing if the view is missing.
 */
package com.garravik.plife.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.R;

public class PraiseFragment$$ViewBinder<T extends PraiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_list_view, "field 'plvListView'");
    target.plvListView = finder.castView(view, R.id.plv_list_view, "field 'plvListView'");
  }

  /**
   * Clears the reference after unbind.
   */
  @Override public void unbind(T target) {
    target.plvListView = null;
  }
}
