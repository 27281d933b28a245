/*
 * Connects the seven view fields of SearchItemViewHolder to the child views with the si_ ids, and
 * releases them on unbind. Each id is looked up with findRequiredView, so a layout lacking any of
 * them makes bind fail with the quoted field name. A view whose type does not match its field
 * fails the same way when it is cast.
 */
package com.garravik.plife.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class SearchItemViewHolder$$ViewBinder<T extends SearchItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, so a failure part way through leaves the earlier fields already
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.si_img, "field 'siImg'");
    target.siImg = finder.castView(view, R.id.si_img, "field 'siImg'");
    view = finder.findRequiredView(source, R.id.si_title, "field 'siTitle'");
    target.siTitle = finder.castView(view, R.id.si_title, "field 'siTitle'");
    view = finder.findRequiredView(source, R.id.si_type, "field 'siType'");
    target.siType = finder.castView(view, R.id.si_type, "field 'siType'");
    view = finder.findRequiredView(source, R.id.si_taste, "field 'siTaste'");
    target.siTaste = finder.castView(view, R.id.si_taste, "field 'siTaste'");
    view = finder.findRequiredView(source, R.id.si_userlogo, "field 'siUserlogo'");
    target.siUserlogo = finder.castView(view, R.id.si_userlogo, "field 'siUserlogo'");
    view = finder.findRequiredView(source, R.id.si_username, "field 'siUsername'");
    target.siUsername = finder.castView(view, R.id.si_username, "field 'siUsername'");
    view = finder.findRequiredView(source, R.id.si_update_time, "field 'siUpdateTime'");
    target.siUpdateTime = finder.castView(view, R.id.si_update_time, "field 'siUpdateTime'");
  }

  /**
   * Nulling the fields drops the holder's references to the item views, so the views can be
   * collected along with their screen.
   */
  @Override public void unbind(T target) {
    target.siImg = null;
    target.siTitle = null;
    target.siType = null;
    target.siTaste = null;
    target.siUserlogo = null;
    target.siUsername = null;
    target.siUpdateTime = null;
  }
}
