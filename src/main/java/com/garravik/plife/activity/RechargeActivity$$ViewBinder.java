/*
 * Binds the recharge screen's header, the two payment radio buttons and their group, the submit
 * button and the amount field into a RechargeActivity. Each view is looked up by id as required
 * and cast to its field's type. The submit button also gets a click listener that forwards to the
 * activity's onClick. unbind clears all six fields.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.so_pay_weixin, "field 'soPayWeixin'");
    target.soPayWeixin = finder.castView(view, R.id.so_pay_weixin, "field 'soPayWeixin'");
    view = finder.findRequiredView(source, R.id.so_pay_alipay, "field 'soPayAlipay'");
    target.soPayAlipay = finder.castView(view, R.id.so_pay_alipay, "field 'soPayAlipay'");
    view = finder.findRequiredView(source, R.id.so_pay, "field 'soPay'");
    target.soPay = finder.castView(view, R.id.so_pay, "field 'soPay'");
    // The error text names both the field and the method because this id feeds a field and the
    // click handler.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not start confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.soPayWeixin = null;
    target.soPayAlipay = null;
    target.soPay = null;
    target.tvSubmit = null;
    target.etNumber = null;
  }
}
