/*
 * Connects the three views an AboutUs screen needs to its fields when bind runs, and clears those
 * fields again in unbind.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class AboutUs$$ViewBinder<T extends com.garravik.plife.activity.AboutUs> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so all three
    // views must exist in the layout before initView can use them.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.au_content, "field 'auContent'");
    target.auContent = finder.castView(view, R.id.au_content, "field 'auContent'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.auContent = null;
    target.tvVersion = null;
  }
}
