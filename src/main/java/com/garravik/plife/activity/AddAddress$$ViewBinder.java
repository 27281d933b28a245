/*
 * Wires an AddAddress screen's header, name, phone, area and detail-address views to its fields,
 * and routes clicks on the area view to the target's onClick method.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class AddAddress$$ViewBinder<T extends com.garravik.plife.activity.AddAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.aa_name, "field 'aaName'");
    target.aaName = finder.castView(view, R.id.aa_name, "field 'aaName'");
    view = finder.findRequiredView(source, R.id.aa_phone, "field 'aaPhone'");
    target.aaPhone = finder.castView(view, R.id.aa_phone, "field 'aaPhone'");
    // The description names both a field and a method because this view also receives a click
    // listener; a missing id fails here with that text.
    view = finder.findRequiredView(source, R.id.aa_home, "field 'aaHome' and method 'onClick'");
    target.aaHome = finder.castView(view, R.id.aa_home, "field 'aaHome'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.aa_addr, "field 'aaAddr'");
    target.aaAddr = finder.castView(view, R.id.aa_addr, "field 'aaAddr'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.aaName = null;
    target.aaPhone = null;
    target.aaHome = null;
    target.aaAddr = null;
  }
}
