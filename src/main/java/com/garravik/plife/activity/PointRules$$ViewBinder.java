/*
 * Binds PointRules' header and WebView fields to the views with ids header and pr_content in the
 * source, throwing through findRequiredView if either is missing, and sets both back to null on
 * unbind.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class PointRules$$ViewBinder<T extends PointRules> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.pr_content, "field 'prContent'");
    target.prContent = finder.castView(view, R.id.pr_content, "field 'prContent'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.prContent = null;
  }
}
