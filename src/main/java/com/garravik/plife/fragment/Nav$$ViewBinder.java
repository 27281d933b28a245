/*
 * Looks up the views with ids header and list in the given source, fails if either is absent,
 * casts them and stores them in a Nav's fields.
 */
package com.garravik.plife.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class Nav$$ViewBinder<T extends Nav> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Drops both view references so the fragment holds none after unbind.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.list = null;
  }
}
