/*
 * Generated ButterKnife binder for AddMenu2 that fills its view fields from the inflated layout
 * and wires the camera icon's click handler. bind is called once the layout exists, and it looks
 * up each view by id and casts it to the field's type. unbind later clears the same nine fields.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

import richEditor.RichTextEditor;

import wolfwei.ui.TextHeader;

/**
 * The type parameter lets the binder serve AddMenu2 or any subclass, and it writes straight into
 * the target's package-private fields.
 */
public class AddMenu2$$ViewBinder<T extends com.garravik.plife.activity.AddMenu2> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find is immediately followed by the cast into
    // its field.
    View view;
    // findRequiredView fails with an exception naming the description string when the id is
    // absent, so every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.am_skill, "field 'amSkill'");
    target.amSkill = finder.castView(view, R.id.am_skill, "field 'amSkill'");
    view = finder.findRequiredView(source, R.id.am_main, "field 'amMain'");
    target.amMain = finder.castView(view, R.id.am_main, "field 'amMain'");
    view = finder.findRequiredView(source, R.id.am_ass, "field 'amAss'");
    target.amAss = finder.castView(view, R.id.am_ass, "field 'amAss'");
    view = finder.findRequiredView(source, R.id.am_step, "field 'amStep'");
    target.amStep = finder.castView(view, R.id.am_step, "field 'amStep'");
    view = finder.findRequiredView(source, R.id.richText, "field 'mRichText'");
    target.mRichText = finder.castView(view, R.id.richText, "field 'mRichText'");
    view = finder.findRequiredView(source, R.id.img_takePicture, "field 'mImgTakePicture' and method 'onClickMessage'");
    target.mImgTakePicture = finder.castView(view, R.id.img_takePicture, "field 'mImgTakePicture'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the rest
    // to onClickMessage, so one tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edittext, "field 'mRlEdittext'");
    target.mRlEdittext = finder.castView(view, R.id.rl_edittext, "field 'mRlEdittext'");
    view = finder.findRequiredView(source, R.id.et_effect, "field 'mEtEffect'");
    target.mEtEffect = finder.castView(view, R.id.et_effect, "field 'mEtEffect'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listener stays on the view, but the view is released
    // along with the layout.
    target.header = null;
    target.amSkill = null;
    target.amMain = null;
    target.amAss = null;
    target.amStep = null;
    target.mRichText = null;
    target.mImgTakePicture = null;
    target.mRlEdittext = null;
    target.mEtEffect = null;
  }
}
