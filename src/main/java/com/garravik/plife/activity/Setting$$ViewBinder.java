/*
 * Wires the Setting screen to its layout. bind looks up each view by id from source and casts
 * three of them into the target's header, stCache and mStChangePwd fields. It routes clicks on
 * five ids (change password, about, clear, quit, service) to the single target.onClick, which
 * tells them apart by view id. unbind nulls only the three fields and leaves the click listeners
 * on the views.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class Setting$$ViewBinder<T extends Setting> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails on a missing id, and the quoted
    // text names the field or method that needed that view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TextHeader) finder.castView(view, R.id.header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.st_cache, "field 'stCache'");
    target.stCache = (TextView) finder.castView(view, R.id.st_cache, "field 'stCache'");
    view = (View) finder.findRequiredView(source, R.id.st_change_pwd, "field 'mStChangePwd' and method 'onClick'");
    target.mStChangePwd = (TextView) finder.castView(view, R.id.st_change_pwd, "field 'mStChangePwd'");
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run onClick twice for this row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.st_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.st_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.st_quit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.st_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.stCache = null;
    target.mStChangePwd = null;
  }
}
