/*
 * Connects a TwoCategoryAdapter.ViewHolder to its category tile: bind finds the iv_cover image and
 * the name text view in the source and stores them in the holder, and unbind clears both fields.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class TwoCategoryAdapter$ViewHolder$$ViewBinder<T extends TwoCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.ivCover = null;
    target.name = null;
  }
}
