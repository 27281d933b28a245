/*
 * Fills the avatar and name view fields of a GroupChatMemberAdapter.ViewHolder by resource id and
 * clears them on unbind. A lookup fails on a missing view or a wrong type.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.viewlibrary.round.RoundImageView;

public class GroupChatMemberAdapter$ViewHolder$$ViewBinder<T extends GroupChatMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (RoundImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Nulls the two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
  }
}
