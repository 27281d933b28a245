/*
 * Binds WebViewActivity's header and mwebview fields to the views with those ids and throws if
 * either is missing from the layout. On unbind it clears both fields again, so the activity no
 * longer holds the views.
 */
package com.garravik.plife.util;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.mwebview, "field 'mwebview'");
    target.mwebview = finder.castView(view, R.id.mwebview, "field 'mwebview'");
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.mwebview = null;
  }
}
