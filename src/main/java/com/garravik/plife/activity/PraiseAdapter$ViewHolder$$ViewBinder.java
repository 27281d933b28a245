/*
 * Binds the six views of a praise list row into a PraiseAdapter.ViewHolder and releases them
 * again. bind looks each view up by id in the given source through the ButterKnife finder and
 * casts it into the matching holder field; unbind sets the same six fields back to null.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.RoundImageView;

public class PraiseAdapter$ViewHolder$$ViewBinder<T extends PraiseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView raises an error naming the quoted field if the id is
   * absent from the source, so the row layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mi_img, "field 'miImg'");
    target.miImg = finder.castView(view, R.id.mi_img, "field 'miImg'");
    view = finder.findRequiredView(source, R.id.mi_title, "field 'miTitle'");
    target.miTitle = finder.castView(view, R.id.mi_title, "field 'miTitle'");
    view = finder.findRequiredView(source, R.id.mi_like, "field 'miLike'");
    target.miLike = finder.castView(view, R.id.mi_like, "field 'miLike'");
    view = finder.findRequiredView(source, R.id.mi_fav, "field 'miFav'");
    target.miFav = finder.castView(view, R.id.mi_fav, "field 'miFav'");
    view = finder.findRequiredView(source, R.id.mi_logo, "field 'miLogo'");
    target.miLogo = finder.castView(view, R.id.mi_logo, "field 'miLogo'");
    view = finder.findRequiredView(source, R.id.mi_name, "field 'miName'");
    target.miName = finder.castView(view, R.id.mi_name, "field 'miName'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.miImg = null;
    target.miTitle = null;
    target.miLike = null;
    target.miFav = null;
    target.miLogo = null;
    target.miName = null;
  }
}
