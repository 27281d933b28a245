/*
 * Fills the view fields of one comment row holder from its row view. Each id is looked up as a
 * required view and cast into its field. A tap on the like area goes through a debouncing listener
 * to the holder's no-argument onClick. unbind clears all eight fields again.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class CommentList$CommentViewHolder$$ViewBinder<T extends CommentList.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_logo, "field 'ciLogo'");
    target.ciLogo = finder.castView(view, R.id.ci_logo, "field 'ciLogo'");
    view = finder.findRequiredView(source, R.id.ci_name, "field 'ciName'");
    target.ciName = finder.castView(view, R.id.ci_name, "field 'ciName'");
    view = finder.findRequiredView(source, R.id.ci_time, "field 'ciTime'");
    target.ciTime = finder.castView(view, R.id.ci_time, "field 'ciTime'");
    view = finder.findRequiredView(source, R.id.ci_content, "field 'ciContent'");
    target.ciContent = finder.castView(view, R.id.ci_content, "field 'ciContent'");
    view = finder.findRequiredView(source, R.id.ci_like, "field 'ciLike'");
    target.ciLike = finder.castView(view, R.id.ci_like, "field 'ciLike'");
    view = finder.findRequiredView(source, R.id.ci_like_img, "field 'ciLikeImg'");
    target.ciLikeImg = finder.castView(view, R.id.ci_like_img, "field 'ciLikeImg'");
    view = finder.findRequiredView(source, R.id.ci_btn_like, "field 'ciBtnLike' and method 'onClick'");
    target.ciBtnLike = finder.castView(view, R.id.ci_btn_like, "field 'ciBtnLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is dropped because the holder's handler takes no argument. The handler
        // works from the comment the row currently shows.
        target.onClick();
      }
    });
    // The row container must be bound before bind returns, because the holder's constructor
    // attaches its long-press handler to this field right after calling bind.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_item, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.ciLogo = null;
    target.ciName = null;
    target.ciTime = null;
    target.ciContent = null;
    target.ciLike = null;
    target.ciLikeImg = null;
    target.ciBtnLike = null;
    target.linearLayout = null;
  }
}
