/*
 * Binds MyOrderActivity's header and pull-to-refresh list fields to the views with ids header and
 * plv_listview in the source and nulls both on unbind. MyOrderActivity.onCreate calls
 * ButterKnife.bind, which reaches this binder; findRequiredView throws if either id is missing.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.plv_listview, "field 'plvListview'");
    // plvListview is the view whose later null check in MyOrderActivity covers this binder's
    // unbind having cleared it.
    target.plvListview = finder.castView(view, R.id.plv_listview, "field 'plvListview'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.plvListview = null;
  }
}
