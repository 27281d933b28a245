/*
 * Wires the five views of one system message row into a MyMessageViewHolder and releases them
 * again. bind looks up the name, time, content, avatar and clickable row container by id in the
 * row view, fails if any of them is absent, and casts each to its field type. unbind sets every
 * field back to null.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class SystemMessageList$MyMessageViewHolder$$ViewBinder<T extends com.garravik.plife.activity.SystemMessageList.MyMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smi_name, "field 'mSmiName'");
    target.mSmiName = finder.castView(view, R.id.smi_name, "field 'mSmiName'");
    view = finder.findRequiredView(source, R.id.smi_time, "field 'mSmiTime'");
    target.mSmiTime = finder.castView(view, R.id.smi_time, "field 'mSmiTime'");
    view = finder.findRequiredView(source, R.id.smi_content, "field 'mSmiContent'");
    target.mSmiContent = finder.castView(view, R.id.smi_content, "field 'mSmiContent'");
    view = finder.findRequiredView(source, R.id.sim_iamge, "field 'mSimIamge'");
    target.mSimIamge = finder.castView(view, R.id.sim_iamge, "field 'mSimIamge'");
    // The container bound here is the view that receives the long-press delete listener in
    // MyMessageViewHolder.
    view = finder.findRequiredView(source, R.id.line_onClick, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.line_onClick, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.mSmiName = null;
    target.mSmiTime = null;
    target.mSmiContent = null;
    target.mSimIamge = null;
    target.linearLayout = null;
  }
}
