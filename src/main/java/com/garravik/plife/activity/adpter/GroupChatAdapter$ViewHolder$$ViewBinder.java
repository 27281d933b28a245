/*
 * Fills the three view fields of a GroupChatAdapter.ViewHolder by resource id and clears them on
 * unbind. Each lookup fails if the view is missing or has the wrong type, naming the quoted field
 * in the message.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.viewlibrary.round.RoundImageView;

public class GroupChatAdapter$ViewHolder$$ViewBinder<T extends GroupChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = (TextView) finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (RoundImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
    // This is the row area that GroupChatAdapter gives its click listener.
    view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override public void unbind(T target) {
    target.tvGroupName = null;
    target.ivImg = null;
    target.llItem = null;
  }
}
