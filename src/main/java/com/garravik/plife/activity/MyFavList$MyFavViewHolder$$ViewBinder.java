/*
 * Generated ButterKnife binder for the favourites row holder: bind looks up each of the seven row
 * views by id in the source view and stores it, cast to the field's declared type, in the holder.
 * unbind clears the same seven fields so the holder drops its view references. The quoted field
 * names only describe a missing or wrongly typed view in the error that findRequiredView or
 * castView raises.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.RoundImageView;

public class MyFavList$MyFavViewHolder$$ViewBinder<T extends MyFavList.MyFavViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each id must exist in the inflated row, or binding
    // fails before any later field is set.
    View view;
    view = finder.findRequiredView(source, R.id.si_img, "field 'mSiImg'");
    target.mSiImg = finder.castView(view, R.id.si_img, "field 'mSiImg'");
    view = finder.findRequiredView(source, R.id.si_title, "field 'mSiTitle'");
    target.mSiTitle = finder.castView(view, R.id.si_title, "field 'mSiTitle'");
    view = finder.findRequiredView(source, R.id.si_type, "field 'mSiType'");
    target.mSiType = finder.castView(view, R.id.si_type, "field 'mSiType'");
    view = finder.findRequiredView(source, R.id.si_taste, "field 'mSiTaste'");
    target.mSiTaste = finder.castView(view, R.id.si_taste, "field 'mSiTaste'");
    view = finder.findRequiredView(source, R.id.si_userlogo, "field 'mSiUserlogo'");
    target.mSiUserlogo = finder.castView(view, R.id.si_userlogo, "field 'mSiUserlogo'");
    view = finder.findRequiredView(source, R.id.si_username, "field 'mSiUsername'");
    target.mSiUsername = finder.castView(view, R.id.si_username, "field 'mSiUsername'");
    view = finder.findRequiredView(source, R.id.si_update_time, "field 'mSiUpdateTime'");
    target.mSiUpdateTime = finder.castView(view, R.id.si_update_time, "field 'mSiUpdateTime'");
  }

  @Override
  public void unbind(T target) {
    target.mSiImg = null;
    target.mSiTitle = null;
    target.mSiType = null;
    target.mSiTaste = null;
    target.mSiUserlogo = null;
    target.mSiUsername = null;
    target.mSiUpdateTime = null;
  }
}
