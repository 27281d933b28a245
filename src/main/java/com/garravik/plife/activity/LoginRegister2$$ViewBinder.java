/*
 * Looks up each bound view of LoginRegister2's layout by id, casts it to the field's type and
 * stores it on the target activity. The avatar and birthday views also get a debouncing click
 * listener that forwards to the activity's single onClick, which switches on the view id. unbind
 * clears the same seven fields, so the activity no longer holds the views.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

import de.hdodenhof.circleimageview.CircleImageView;

import wolfwei.ui.TextHeader;

public class LoginRegister2$$ViewBinder<T extends LoginRegister2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.up_logo, "field 'upLogo' and method 'onClick'");
    target.upLogo = finder.castView(view, R.id.up_logo, "field 'upLogo'");
    // DebouncingOnClickListener drops rapid repeated taps. The tapped view is passed on, so its id
    // selects the photo sheet in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.up_nico, "field 'upNico'");
    target.upNico = finder.castView(view, R.id.up_nico, "field 'upNico'");
    view = finder.findRequiredView(source, R.id.up_sex, "field 'upSex'");
    target.upSex = finder.castView(view, R.id.up_sex, "field 'upSex'");
    view = finder.findRequiredView(source, R.id.up_birthday, "field 'upBirthday' and method 'onClick'");
    target.upBirthday = finder.castView(view, R.id.up_birthday, "field 'upBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.up_note, "field 'upNote'");
    target.upNote = finder.castView(view, R.id.up_note, "field 'upNote'");
    view = finder.findRequiredView(source, R.id.up_invite_code, "field 'upInviteCode'");
    target.upInviteCode = finder.castView(view, R.id.up_invite_code, "field 'upInviteCode'");
  }

  @Override
  public void unbind(T target) {
    // Must cover every field set in bind; one left out stays referenced after unbinding.
    target.header = null;
    target.upLogo = null;
    target.upNico = null;
    target.upSex = null;
    target.upBirthday = null;
    target.upNote = null;
    target.upInviteCode = null;
  }
}
