/*
 * Wires the eight views of one comment row into a GoodsDetailListAdapter.CommentViewHolder and
 * clears them again. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it. unbind sets the same fields back to null, so a holder must be bound
 * again before its fields are read.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.RoundImageView;

/**
 * The type bound lets this one binder serve CommentViewHolder or any subclass of it.
 */
public class GoodsDetailListAdapter$CommentViewHolder$$ViewBinder<T extends GoodsDetailListAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from the source, and castView fails if the view has
   * another type. The quoted string names the field in that error. The reused local view only
   * carries each result between the two calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ci_logo, "field 'ciLogo'");
    target.ciLogo = (RoundImageView) finder.castView(view, R.id.ci_logo, "field 'ciLogo'");
    view = (View) finder.findRequiredView(source, R.id.ci_name, "field 'ciName'");
    target.ciName = (TextView) finder.castView(view, R.id.ci_name, "field 'ciName'");
    view = (View) finder.findRequiredView(source, R.id.ci_time, "field 'ciTime'");
    target.ciTime = (TextView) finder.castView(view, R.id.ci_time, "field 'ciTime'");
    view = (View) finder.findRequiredView(source, R.id.ci_content, "field 'ciContent'");
    target.ciContent = (TextView) finder.castView(view, R.id.ci_content, "field 'ciContent'");
    view = (View) finder.findRequiredView(source, R.id.ci_like_img, "field 'ciLikeImg'");
    target.ciLikeImg = (ImageView) finder.castView(view, R.id.ci_like_img, "field 'ciLikeImg'");
    view = (View) finder.findRequiredView(source, R.id.ci_like, "field 'ciLike'");
    target.ciLike = (TextView) finder.castView(view, R.id.ci_like, "field 'ciLike'");
    view = (View) finder.findRequiredView(source, R.id.ci_btn_like, "field 'ciBtnLike'");
    target.ciBtnLike = (LinearLayout) finder.castView(view, R.id.ci_btn_like, "field 'ciBtnLike'");
    view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'll_item'");
  }

  /**
   * Nulls exactly the fields that bind filled, dropping the holder's references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ciLogo = null;
    target.ciName = null;
    target.ciTime = null;
    target.ciContent = null;
    target.ciLikeImg = null;
    target.ciLike = null;
    target.ciBtnLike = null;
    target.ll_item = null;
  }
}
