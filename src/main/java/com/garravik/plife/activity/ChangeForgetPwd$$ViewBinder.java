/*
 * Binds seven fields of a ChangeForgetPwd and sends taps on three views to its onClick: the code
 * button, close and submit. Close and submit are looked up only to get a listener, so they are not
 * kept in fields and unbind does not touch them. unbind nulls the seven fields, while the
 * listeners stay on the views.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class ChangeForgetPwd$$ViewBinder<T extends com.garravik.plife.activity.ChangeForgetPwd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when the layout has no view with that id, so the layout must
    // contain all ten ids used here.
    view = finder.findRequiredView(source, R.id.reg_title, "field 'regTitle'");
    target.regTitle = finder.castView(view, R.id.reg_title, "field 'regTitle'");
    view = finder.findRequiredView(source, R.id.reg_phone, "field 'regPhone'");
    target.regPhone = finder.castView(view, R.id.reg_phone, "field 'regPhone'");
    // The code button is stored because the countdown rewrites its text, and it is also a click
    // source for requesting a code.
    view = finder.findRequiredView(source, R.id.reg_code_btn, "field 'regCodeBtn' and method 'onClick'");
    target.regCodeBtn = finder.castView(view, R.id.reg_code_btn, "field 'regCodeBtn'");
    // Debounced, so rapid repeat taps are filtered before onClick's own on check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_code, "field 'regCode'");
    target.regCode = finder.castView(view, R.id.reg_code, "field 'regCode'");
    view = finder.findRequiredView(source, R.id.reg_pwd, "field 'regPwd'");
    target.regPwd = finder.castView(view, R.id.reg_pwd, "field 'regPwd'");
    view = finder.findRequiredView(source, R.id.reg_show_pwd, "field 'regShowPwd'");
    target.regShowPwd = finder.castView(view, R.id.reg_show_pwd, "field 'regShowPwd'");
    view = finder.findRequiredView(source, R.id.reg_protocol_zone, "field 'regProtocolZone'");
    target.regProtocolZone = finder.castView(view, R.id.reg_protocol_zone, "field 'regProtocolZone'");
    // Looked up only to attach the listener; onClick finishes the screen for this id.
    view = finder.findRequiredView(source, R.id.reg_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit taps reach onClick, which runs the checks and the password update.
    view = finder.findRequiredView(source, R.id.reg_submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Close and submit are not cleared here because they were never stored.
    target.regTitle = null;
    target.regPhone = null;
    target.regCodeBtn = null;
    target.regCode = null;
    target.regPwd = null;
    target.regShowPwd = null;
    target.regProtocolZone = null;
  }
}
