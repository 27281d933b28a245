/*
 * Binds the list and header views of a BaseListActivity by id into its fields, and unbind nulls
 * both again. Both views are required, so a layout lacking either id fails at bind time.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class BaseListActivity$$ViewBinder<T extends com.garravik.plife.activity.BaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields makes the base class's delayed stopRefresh check see a null list and
    // skip its call.
    target.listView = null;
    target.header = null;
  }
}
