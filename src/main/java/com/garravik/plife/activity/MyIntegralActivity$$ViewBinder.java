/*
 * Generated ButterKnife binder for the points screen. bind looks up the header and the recycler
 * view by id and casts them into the activity's fields, failing on a missing or mistyped view;
 * unbind nulls both.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.recyclerView, "field 'xRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.xRecyclerView = null;
  }
}
