/*
 * Connects a CommentList activity to its layout. bind looks up each required view by id in source
 * and casts it into the matching target field. Clicks on the return icon and on the send button go
 * through a debouncing listener to target.onClick, along with the tapped view. unbind nulls the
 * same five fields, so the target holds no views after its layout is released.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class CommentList$$ViewBinder<T extends CommentList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when an id is missing, so a layout
    // lacking any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.search_return, "field 'searchReturn' and method 'onClick'");
    target.searchReturn = finder.castView(view, R.id.search_return, "field 'searchReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cm_input, "field 'cmInput'");
    target.cmInput = finder.castView(view, R.id.cm_input, "field 'cmInput'");
    view = finder.findRequiredView(source, R.id.cm_send, "field 'cmSend' and method 'onClick'");
    target.cmSend = finder.castView(view, R.id.cm_send, "field 'cmSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.list = null;
    target.searchReturn = null;
    target.cmInput = null;
    target.cmSend = null;
  }
}
