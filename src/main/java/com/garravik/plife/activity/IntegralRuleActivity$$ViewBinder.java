/*
 * Assigns the integral rule screen's header and rule list by resource id, and nulls both on
 * unbind.
 */
package com.garravik.plife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class IntegralRuleActivity$$ViewBinder<T extends IntegralRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A layout missing either id fails in findRequiredView, and castView checks both types, before
    // initView can use these fields.
    View view;
    // View for field 'header'
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TextHeader) finder.castView(view, R.id.header, "field 'header'");
    // View for field 'recyclerView'
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.recyclerView = null;
  }
}
