/*
 * Connects each view field of MenuItemViewHolder to its child view by id, and clears the fields
 * again on unbind. bind looks up every mi_ id with findRequiredView and casts the result to the
 * field's declared type. unbind nulls the same six fields, so the holder no longer references the
 * item views.
 */
package com.garravik.plife.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class MenuItemViewHolder$$ViewBinder<T extends MenuItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only appear in the error ButterKnife raises when an id is missing from
   * source or its view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mi_img, "field 'img'");
    target.img = finder.castView(view, R.id.mi_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.mi_fav, "field 'fav'");
    target.fav = finder.castView(view, R.id.mi_fav, "field 'fav'");
    view = finder.findRequiredView(source, R.id.mi_like, "field 'like'");
    target.like = finder.castView(view, R.id.mi_like, "field 'like'");
    view = finder.findRequiredView(source, R.id.mi_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.mi_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.mi_name, "field 'name'");
    target.name = finder.castView(view, R.id.mi_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mi_title, "field 'title'");
    target.title = finder.castView(view, R.id.mi_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.fav = null;
    target.like = null;
    target.logo = null;
    target.name = null;
    target.title = null;
  }
}
