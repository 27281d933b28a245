/*
 * Binds ShopDetail's header and list view by id into its fields and fails on either missing id;
 * unbind nulls both. No click listeners are set here, because ShopDetail attaches its own to views
 * in the inflated list header.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class ShopDetail$$ViewBinder<T extends ShopDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TextHeader) finder.castView(view, R.id.header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.mListView = null;
  }
}
