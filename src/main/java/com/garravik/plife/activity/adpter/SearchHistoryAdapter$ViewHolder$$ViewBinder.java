/*
 * Connects a SearchHistoryAdapter.ViewHolder to its row layout: bind finds the tv_seach_history
 * view in the source and stores it in the holder's text field, and unbind clears that field.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends SearchHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, the lookup fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_seach_history, "field 'tvSeachHistory'");
    target.tvSeachHistory = finder.castView(view, R.id.tv_seach_history, "field 'tvSeachHistory'");
  }

  @Override public void unbind(T target) {
    target.tvSeachHistory = null;
  }
}
