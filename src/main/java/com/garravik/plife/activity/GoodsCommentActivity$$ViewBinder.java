/*
 * Fills GoodsCommentActivity's header and list views by id, failing if either is missing, and
 * sends debounced clicks on the submit view to target.onClick. unbind clears the two view fields,
 * while the submit listener stays attached.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class GoodsCommentActivity$$ViewBinder<T extends GoodsCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.recyclerView, "field 'xRecyclerView'");
    // The clicked view is passed on to onClick so the target can switch on its id.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.xRecyclerView = null;
  }
}
