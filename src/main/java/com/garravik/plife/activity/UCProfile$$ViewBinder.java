/*
 * Wires the profile screen's views into a UCProfile instance: bind looks up each view by id in the
 * given source, casts it to the field's type and stores it on the target, then attaches click
 * forwarding to the avatar and birthday views. unbind clears the same eight fields so the target
 * stops referencing the views, but it leaves the click listeners in place on the views.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class UCProfile$$ViewBinder<T extends com.garravik.plife.activity.UCProfile> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a removed view surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.up_logo, "field 'upLogo' and method 'onClick'");
    target.upLogo = finder.castView(view, R.id.up_logo, "field 'upLogo'");
    // Both clickable views go to the single target.onClick, which tells them apart by view id; the
    // debouncing wrapper drops rapid repeat taps that arrive before the previous one is handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_nico, "field 'upNico'");
    target.upNico = finder.castView(view, R.id.up_nico, "field 'upNico'");
    view = finder.findRequiredView(source, R.id.up_sex, "field 'upSex'");
    target.upSex = finder.castView(view, R.id.up_sex, "field 'upSex'");
    view = finder.findRequiredView(source, R.id.up_birthday, "field 'upBirthday' and method 'onClick'");
    target.upBirthday = finder.castView(view, R.id.up_birthday, "field 'upBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_note, "field 'upNote'");
    target.upNote = finder.castView(view, R.id.up_note, "field 'upNote'");
    view = finder.findRequiredView(source, R.id.up_invite_code, "field 'upInviteCode'");
    target.upInviteCode = finder.castView(view, R.id.up_invite_code, "field 'upInviteCode'");
    view = finder.findRequiredView(source, R.id.up_invite_zone, "field 'upInviteZone'");
    target.upInviteZone = finder.castView(view, R.id.up_invite_zone, "field 'upInviteZone'");
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.upLogo = null;
    target.upNico = null;
    target.upSex = null;
    target.upBirthday = null;
    target.upNote = null;
    target.upInviteCode = null;
    target.upInviteZone = null;
  }
}
