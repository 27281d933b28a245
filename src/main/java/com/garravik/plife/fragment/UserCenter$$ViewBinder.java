/*
 * Connects the views of the UserCenter layout to the fragment. bind looks up each id in the
 * source, stores the typed view in the matching field of the target, and gives the ids that the
 * fragment handles a debouncing click listener that forwards to target.onClick. Every lookup goes
 * through findRequiredView, so a layout without one of these ids makes bind throw, with the quoted
 * text naming the field or method that needed it. unbind clears the fifteen view fields so the
 * fragment stops holding views once its layout is gone.
 */
package com.garravik.plife.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed by the fragment class, so the same binder serves UserCenter and any subclass of it.
 */
public class UserCenter$$ViewBinder<T extends UserCenter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each block reads it before the next lookup overwrites it.
    View view;
    // The quoted text only appears in the error raised when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.uc_top_bg, "field 'ucTopBg'");
    // castView casts to the field's declared type, ImageView here, so a view of another type also
    // fails at bind time with the same description.
    target.ucTopBg = finder.castView(view, R.id.uc_top_bg, "field 'ucTopBg'");
    view = finder.findRequiredView(source, R.id.uc_invite_code, "field 'ucInviteCode'");
    target.ucInviteCode = finder.castView(view, R.id.uc_invite_code, "field 'ucInviteCode'");
    // uc_logo is both a field and a click target, so the view gets a listener right after it is
    // assigned.
    view = finder.findRequiredView(source, R.id.uc_logo, "field 'ucLogo' and method 'onClick'");
    target.ucLogo = finder.castView(view, R.id.uc_logo, "field 'ucLogo'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the single onClick, which tells the views apart by id; the
          // debouncing listener drops a second tap that lands before the first has been handled,
          // so a quick double tap opens one screen.
          target.onClick(p0);
        }
      });
    // uc_logo_btn is bound as a field only; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.uc_logo_btn, "field 'ucLogoBtn'");
    target.ucLogoBtn = finder.castView(view, R.id.uc_logo_btn, "field 'ucLogoBtn'");
    view = finder.findRequiredView(source, R.id.uc_name, "field 'ucName'");
    target.ucName = finder.castView(view, R.id.uc_name, "field 'ucName'");
    view = finder.findRequiredView(source, R.id.uc_note, "field 'ucNote'");
    target.ucNote = finder.castView(view, R.id.uc_note, "field 'ucNote'");
    view = finder.findRequiredView(source, R.id.uc_point, "field 'ucPoint'");
    target.ucPoint = finder.castView(view, R.id.uc_point, "field 'ucPoint'");
    // The buttons from here through uc_setting_btn follow the same pattern of field plus listener.
    view = finder.findRequiredView(source, R.id.uc_add_menu_btn, "field 'ucAddMenuBtn' and method 'onClick'");
    target.ucAddMenuBtn = finder.castView(view, R.id.uc_add_menu_btn, "field 'ucAddMenuBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_menu_btn, "field 'ucMenuBtn' and method 'onClick'");
    target.ucMenuBtn = finder.castView(view, R.id.uc_menu_btn, "field 'ucMenuBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_week_btn, "field 'ucWeekBtn' and method 'onClick'");
    target.ucWeekBtn = finder.castView(view, R.id.uc_week_btn, "field 'ucWeekBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_fav_btn, "field 'ucFavBtn' and method 'onClick'");
    target.ucFavBtn = finder.castView(view, R.id.uc_fav_btn, "field 'ucFavBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_comment_btn, "field 'ucCommentBtn' and method 'onClick'");
    target.ucCommentBtn = finder.castView(view, R.id.uc_comment_btn, "field 'ucCommentBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_message_btn, "field 'ucMessageBtn' and method 'onClick'");
    target.ucMessageBtn = finder.castView(view, R.id.uc_message_btn, "field 'ucMessageBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_feedback_btn, "field 'ucFeedbackBtn' and method 'onClick'");
    target.ucFeedbackBtn = finder.castView(view, R.id.uc_feedback_btn, "field 'ucFeedbackBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_setting_btn, "field 'ucSettingBtn' and method 'onClick'");
    target.ucSettingBtn = finder.castView(view, R.id.uc_setting_btn, "field 'ucSettingBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The last six ids are click targets only: no field receives them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_chat, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_integral, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_order, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.change_info, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_location, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the old view tree be released and is what the ucLogo null checks in
    // UserCenter detect.
    target.ucTopBg = null;
    target.ucInviteCode = null;
    target.ucLogo = null;
    target.ucLogoBtn = null;
    target.ucName = null;
    target.ucNote = null;
    target.ucPoint = null;
    target.ucAddMenuBtn = null;
    target.ucMenuBtn = null;
    target.ucWeekBtn = null;
    target.ucFavBtn = null;
    target.ucCommentBtn = null;
    target.ucMessageBtn = null;
    target.ucFeedbackBtn = null;
    target.ucSettingBtn = null;
  }
}
