/*
 * Connects AddMenu1's six view fields to the views with matching ids: bind looks each id up as a
 * required view and casts it to the field's type, and unbind sets the same six fields back to null
 * so the activity stops holding the views. bind has to run before AddMenu1 reads any of these
 * fields, and unbind must clear every field that bind sets.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class AddMenu1$$ViewBinder<T extends com.garravik.plife.activity.AddMenu1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when an id is absent, so
    // the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.am_name, "field 'amName'");
    target.amName = finder.castView(view, R.id.am_name, "field 'amName'");
    view = finder.findRequiredView(source, R.id.am_cook_style, "field 'amCookStyle'");
    target.amCookStyle = finder.castView(view, R.id.am_cook_style, "field 'amCookStyle'");
    view = finder.findRequiredView(source, R.id.am_cook_taste, "field 'amCookTaste'");
    target.amCookTaste = finder.castView(view, R.id.am_cook_taste, "field 'amCookTaste'");
    view = finder.findRequiredView(source, R.id.am_covers, "field 'amCookCover'");
    target.amCookCover = finder.castView(view, R.id.am_covers, "field 'amCookCover'");
    view = finder.findRequiredView(source, R.id.am_pic_upload_btn, "field 'amPicUploadBtn'");
    target.amPicUploadBtn = finder.castView(view, R.id.am_pic_upload_btn, "field 'amPicUploadBtn'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.amName = null;
    target.amCookStyle = null;
    target.amCookTaste = null;
    target.amCookCover = null;
    target.amPicUploadBtn = null;
  }
}
