/*
 * Connects every view field of the week-menu row holder to the view with the same id under the
 * given source, and later clears those fields. bind fills 29 fields in declaration order, each
 * with a required lookup followed by a cast to the field's type, and unbind nulls the same 29
 * fields. The holder's constructor calls ButterKnife.bind before it touches any field, so all of
 * them are set by the time it attaches its listeners.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

// Generated code from Butter Knife. Do not modify!
public class WeekMenuList$MyWeekMenuViewHolder$$ViewBinder<T extends com.garravik.plife.activity.WeekMenuList.MyWeekMenuViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id and then casts it. The quoted field name is what appears in the
   * error when a required view is absent or has the wrong type, so a layout that lacks any of
   * these ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The date label is the only view shared by the whole row; the rest come in three slot groups,
    // followed by the three delete panels.
    view = finder.findRequiredView(source, R.id.wmi_date, "field 'wmiDate'");
    target.wmiDate = finder.castView(view, R.id.wmi_date, "field 'wmiDate'");
    view = finder.findRequiredView(source, R.id.wmi_1_img, "field 'wmi1Img'");
    target.wmi1Img = finder.castView(view, R.id.wmi_1_img, "field 'wmi1Img'");
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.wmi_1_title, "field 'wmi1Title'");
    target.wmi1Title = finder.castView(view, R.id.wmi_1_title, "field 'wmi1Title'");
    view = finder.findRequiredView(source, R.id.wmi_1_style, "field 'wmi1Style'");
    target.wmi1Style = finder.castView(view, R.id.wmi_1_style, "field 'wmi1Style'");
    view = finder.findRequiredView(source, R.id.wmi_1_taste, "field 'wmi1Taste'");
    target.wmi1Taste = finder.castView(view, R.id.wmi_1_taste, "field 'wmi1Taste'");
    view = finder.findRequiredView(source, R.id.wmi_1_logo, "field 'wmi1Logo'");
    target.wmi1Logo = finder.castView(view, R.id.wmi_1_logo, "field 'wmi1Logo'");
    view = finder.findRequiredView(source, R.id.wmi_1_name, "field 'wmi1Name'");
    target.wmi1Name = finder.castView(view, R.id.wmi_1_name, "field 'wmi1Name'");
    // The root of each slot is a SwipeLayout, which the holder opens and closes to reveal the
    // matching delete panel.
    view = finder.findRequiredView(source, R.id.wmi_1_root, "field 'wmi1Root'");
    target.wmi1Root = finder.castView(view, R.id.wmi_1_root, "field 'wmi1Root'");
    // The second slot group has the same shape as the first but no type label; the holder fills it
    // from menu1.
    view = finder.findRequiredView(source, R.id.wmi_2_img, "field 'wmi2Img'");
    target.wmi2Img = finder.castView(view, R.id.wmi_2_img, "field 'wmi2Img'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.wmi_2_title, "field 'wmi2Title'");
    target.wmi2Title = finder.castView(view, R.id.wmi_2_title, "field 'wmi2Title'");
    view = finder.findRequiredView(source, R.id.wmi_2_style, "field 'wmi2Style'");
    target.wmi2Style = finder.castView(view, R.id.wmi_2_style, "field 'wmi2Style'");
    view = finder.findRequiredView(source, R.id.wmi_2_taste, "field 'wmi2Taste'");
    target.wmi2Taste = finder.castView(view, R.id.wmi_2_taste, "field 'wmi2Taste'");
    view = finder.findRequiredView(source, R.id.wmi_2_logo, "field 'wmi2Logo'");
    target.wmi2Logo = finder.castView(view, R.id.wmi_2_logo, "field 'wmi2Logo'");
    view = finder.findRequiredView(source, R.id.wmi_2_name, "field 'wmi2Name'");
    target.wmi2Name = finder.castView(view, R.id.wmi_2_name, "field 'wmi2Name'");
    view = finder.findRequiredView(source, R.id.wmi_2_root, "field 'wmi2Root'");
    target.wmi2Root = finder.castView(view, R.id.wmi_2_root, "field 'wmi2Root'");
    // The third slot group is filled from menu2.
    view = finder.findRequiredView(source, R.id.wmi_3_img, "field 'wmi3Img'");
    target.wmi3Img = finder.castView(view, R.id.wmi_3_img, "field 'wmi3Img'");
    view = finder.findRequiredView(source, R.id.time3, "field 'time3'");
    target.time3 = finder.castView(view, R.id.time3, "field 'time3'");
    view = finder.findRequiredView(source, R.id.wmi_3_title, "field 'wmi3Title'");
    target.wmi3Title = finder.castView(view, R.id.wmi_3_title, "field 'wmi3Title'");
    view = finder.findRequiredView(source, R.id.wmi_3_style, "field 'wmi3Style'");
    target.wmi3Style = finder.castView(view, R.id.wmi_3_style, "field 'wmi3Style'");
    view = finder.findRequiredView(source, R.id.wmi_3_taste, "field 'wmi3Taste'");
    target.wmi3Taste = finder.castView(view, R.id.wmi_3_taste, "field 'wmi3Taste'");
    view = finder.findRequiredView(source, R.id.wmi_3_logo, "field 'wmi3Logo'");
    target.wmi3Logo = finder.castView(view, R.id.wmi_3_logo, "field 'wmi3Logo'");
    view = finder.findRequiredView(source, R.id.wmi_3_name, "field 'wmi3Name'");
    target.wmi3Name = finder.castView(view, R.id.wmi_3_name, "field 'wmi3Name'");
    view = finder.findRequiredView(source, R.id.wmi_3_root, "field 'wmi3Root'");
    target.wmi3Root = finder.castView(view, R.id.wmi_3_root, "field 'wmi3Root'");
    // The delete panels are bound last, and the holder constructor attaches click listeners to
    // them right after binding.
    view = finder.findRequiredView(source, R.id.delete1, "field 'delete1'");
    target.delete1 = finder.castView(view, R.id.delete1, "field 'delete1'");
    view = finder.findRequiredView(source, R.id.delete2, "field 'delete2'");
    target.delete2 = finder.castView(view, R.id.delete2, "field 'delete2'");
    view = finder.findRequiredView(source, R.id.delete3, "field 'delete3'");
    target.delete3 = finder.castView(view, R.id.delete3, "field 'delete3'");
  }

  /**
   * Drops the holder's references by nulling each bound field in the same order as bind. Listeners
   * that the holder set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.wmiDate = null;
    target.wmi1Img = null;
    target.time1 = null;
    target.tvType = null;
    target.wmi1Title = null;
    target.wmi1Style = null;
    target.wmi1Taste = null;
    target.wmi1Logo = null;
    target.wmi1Name = null;
    target.wmi1Root = null;
    target.wmi2Img = null;
    target.time2 = null;
    target.wmi2Title = null;
    target.wmi2Style = null;
    target.wmi2Taste = null;
    target.wmi2Logo = null;
    target.wmi2Name = null;
    target.wmi2Root = null;
    target.wmi3Img = null;
    target.time3 = null;
    target.wmi3Title = null;
    target.wmi3Style = null;
    target.wmi3Taste = null;
    target.wmi3Logo = null;
    target.wmi3Name = null;
    target.wmi3Root = null;
    target.delete1 = null;
    target.delete2 = null;
    target.delete3 = null;
  }
}
