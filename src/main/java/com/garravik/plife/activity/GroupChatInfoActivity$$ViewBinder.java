/*
 * Finds the group chat info screen's header, member grid, and name and notice text views by
 * resource id, assigns them to the activity, and clears them on unbind. initView reads these
 * fields, so binding must finish before it runs.
 */
package com.garravik.plife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class GroupChatInfoActivity$$ViewBinder<T extends GroupChatInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is absent from the layout, and castView checks that each
    // view fits its field's type.
    View view;
    // View for field 'header'
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TextHeader) finder.castView(view, R.id.header, "field 'header'");
    // View for field 'recyclerView'
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // View for field 'tvChatName'
    view = (View) finder.findRequiredView(source, R.id.tv_chat_name, "field 'tvChatName'");
    target.tvChatName = (TextView) finder.castView(view, R.id.tv_chat_name, "field 'tvChatName'");
    // View for field 'tvChatNotice'
    view = (View) finder.findRequiredView(source, R.id.tv_chat_notice, "field 'tvChatNotice'");
    target.tvChatNotice = (TextView) finder.castView(view, R.id.tv_chat_notice, "field 'tvChatNotice'");
  }

  @Override
  public void unbind(T target) {
    // Drops all four references so the activity no longer points at its old views.
    target.header = null;
    target.recyclerView = null;
    target.tvChatName = null;
    target.tvChatNotice = null;
  }
}
