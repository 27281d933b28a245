/*
 * Binds the ten view fields of a MyMenuList row holder to the views with matching ids inside a
 * source view, and clears them again on unbind. The holder's constructor calls
 * ButterKnife.bind(this, itemView), which reaches bind here. Each id is looked up with
 * findRequiredView and cast to the field's declared type. unbind sets every field back to null so
 * the holder stops referring to the row's views.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.FixRatioImageView;

public class MyMenuList$MyMenuViewHolder$$ViewBinder<T extends MyMenuList.MyMenuViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source view, and the quoted field
    // description names the field in that error, so every id below must exist in the inflated row.
    view = finder.findRequiredView(source, R.id.mmi_img, "field 'mmiImg'");
    target.mmiImg = finder.castView(view, R.id.mmi_img, "field 'mmiImg'");
    view = finder.findRequiredView(source, R.id.mmi_title, "field 'mmiTitle'");
    target.mmiTitle = finder.castView(view, R.id.mmi_title, "field 'mmiTitle'");
    view = finder.findRequiredView(source, R.id.mmi_style, "field 'mmiStyle'");
    target.mmiStyle = finder.castView(view, R.id.mmi_style, "field 'mmiStyle'");
    view = finder.findRequiredView(source, R.id.mmi_taste, "field 'mmiTaste'");
    target.mmiTaste = finder.castView(view, R.id.mmi_taste, "field 'mmiTaste'");
    view = finder.findRequiredView(source, R.id.mmi_like, "field 'mmiLike'");
    target.mmiLike = finder.castView(view, R.id.mmi_like, "field 'mmiLike'");
    view = finder.findRequiredView(source, R.id.mmi_fav, "field 'mmiFav'");
    target.mmiFav = finder.castView(view, R.id.mmi_fav, "field 'mmiFav'");
    view = finder.findRequiredView(source, R.id.mmi_comment, "field 'mmiComment'");
    target.mmiComment = finder.castView(view, R.id.mmi_comment, "field 'mmiComment'");
    view = finder.findRequiredView(source, R.id.mmi_time, "field 'mmiTime'");
    target.mmiTime = finder.castView(view, R.id.mmi_time, "field 'mmiTime'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    // The SwipeLayout field is not bound here; the holder casts the whole row view to SwipeLayout
    // itself.
    view = finder.findRequiredView(source, R.id.mmi_item_root, "field 'itemRoot'");
    target.itemRoot = finder.castView(view, R.id.mmi_item_root, "field 'itemRoot'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared, so a rebind finds no stale references.
    target.mmiImg = null;
    target.mmiTitle = null;
    target.mmiStyle = null;
    target.mmiTaste = null;
    target.mmiLike = null;
    target.mmiFav = null;
    target.mmiComment = null;
    target.mmiTime = null;
    target.delete = null;
    target.itemRoot = null;
  }
}
