/*
 * Looks up the five views of a goods-list row by resource id and stores them in the row holder's
 * fields, then clears those fields again on unbind. bind must run before the holder touches any of
 * the fields, since they stay null until then.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.FixRatioImageView;

public class GoodsListAdapter$ViewHolder$$ViewBinder<T extends GoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, so a row layout missing one of these ids fails
    // here. castView checks the found view against the field's type before it is stored.
    View view;
    // View for field 'criImg'
    view = (View) finder.findRequiredView(source, R.id.cri_img, "field 'criImg'");
    target.criImg = (FixRatioImageView) finder.castView(view, R.id.cri_img, "field 'criImg'");
    // View for field 'criTitle'
    view = (View) finder.findRequiredView(source, R.id.cri_title, "field 'criTitle'");
    target.criTitle = (TextView) finder.castView(view, R.id.cri_title, "field 'criTitle'");
    // View for field 'criPrice'
    view = (View) finder.findRequiredView(source, R.id.cri_price, "field 'criPrice'");
    target.criPrice = (TextView) finder.castView(view, R.id.cri_price, "field 'criPrice'");
    // View for field 'criTime'
    view = (View) finder.findRequiredView(source, R.id.cri_time, "field 'criTime'");
    target.criTime = (TextView) finder.castView(view, R.id.cri_time, "field 'criTime'");
    // View for field 'criState'
    view = (View) finder.findRequiredView(source, R.id.cri_state, "field 'criState'");
    target.criState = (TextView) finder.castView(view, R.id.cri_state, "field 'criState'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, so the holder stops holding on to the row's views.
    target.criImg = null;
    target.criTitle = null;
    target.criPrice = null;
    target.criTime = null;
    target.criState = null;
  }
}
