/*
 * Binds the splash layout's sp_img view into SplashActivity.spImg on bind and clears that
 * reference on unbind; findRequiredView fails when the inflated layout lacks the id, and castView
 * converts the view to ImageView.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewBinder<T extends com.garravik.plife.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_img, "field 'spImg'");
    target.spImg = finder.castView(view, R.id.sp_img, "field 'spImg'");
  }

  @Override public void unbind(T target) {
    target.spImg = null;
  }
}
