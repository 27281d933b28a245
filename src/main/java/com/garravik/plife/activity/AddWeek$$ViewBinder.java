/*
 * Connects an AddWeek screen to its layout. bind looks up the header and the 21 slot TextViews by
 * resource id in the given source and casts each into the matching field of the target. It gives
 * every slot a debouncing click listener that forwards to target.onClick. unbind clears the same
 * 22 fields. bind must run after the layout is set on the source, because every lookup is
 * required, and after unbind the fields read null.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

/**
 * T is bounded by AddWeek so the binder can write straight into AddWeek's package-visible fields;
 * a subclass of AddWeek is handled the same way.
 */
public class AddWeek$$ViewBinder<T extends AddWeek> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found once and kept in the single local `view`: it is cast for the field, then
   * the same reference gets the listener. The finder hides where views come from, so source is
   * whatever the caller passed, such as the activity itself when AddWeek calls
   * ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header is bound but gets no listener here, since AddWeek attaches its own button
    // listener in initView. findRequiredView throws an exception naming the description string
    // when the id is absent, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // Slot ids run from aw_11 to aw_73: the first digit is the row (1–7) and the second is the
    // position in that row (1–3). All 21 slots follow this same find, cast and listen pattern, and
    // the description names both the field and onClick because one view serves both.
    view = finder.findRequiredView(source, R.id.aw_11, "field 'mAw11' and method 'onClick'");
    target.mAw11 = finder.castView(view, R.id.aw_11, "field 'mAw11'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still waiting
    // to be released, and that waiting state is shared by all its instances. A fast tap on two
    // slots therefore triggers only the first, and onClick gets the clicked view, which it
    // dispatches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_12, "field 'mAw12' and method 'onClick'");
    target.mAw12 = finder.castView(view, R.id.aw_12, "field 'mAw12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_13, "field 'mAw13' and method 'onClick'");
    target.mAw13 = finder.castView(view, R.id.aw_13, "field 'mAw13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_21, "field 'mAw21' and method 'onClick'");
    target.mAw21 = finder.castView(view, R.id.aw_21, "field 'mAw21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_22, "field 'mAw22' and method 'onClick'");
    target.mAw22 = finder.castView(view, R.id.aw_22, "field 'mAw22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_23, "field 'mAw23' and method 'onClick'");
    target.mAw23 = finder.castView(view, R.id.aw_23, "field 'mAw23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_31, "field 'mAw31' and method 'onClick'");
    target.mAw31 = finder.castView(view, R.id.aw_31, "field 'mAw31'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_32, "field 'mAw32' and method 'onClick'");
    target.mAw32 = finder.castView(view, R.id.aw_32, "field 'mAw32'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_33, "field 'mAw33' and method 'onClick'");
    target.mAw33 = finder.castView(view, R.id.aw_33, "field 'mAw33'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_41, "field 'mAw41' and method 'onClick'");
    target.mAw41 = finder.castView(view, R.id.aw_41, "field 'mAw41'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_42, "field 'mAw42' and method 'onClick'");
    target.mAw42 = finder.castView(view, R.id.aw_42, "field 'mAw42'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_43, "field 'mAw43' and method 'onClick'");
    target.mAw43 = finder.castView(view, R.id.aw_43, "field 'mAw43'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_51, "field 'mAw51' and method 'onClick'");
    target.mAw51 = finder.castView(view, R.id.aw_51, "field 'mAw51'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_52, "field 'mAw52' and method 'onClick'");
    target.mAw52 = finder.castView(view, R.id.aw_52, "field 'mAw52'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_53, "field 'mAw53' and method 'onClick'");
    target.mAw53 = finder.castView(view, R.id.aw_53, "field 'mAw53'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_61, "field 'mAw61' and method 'onClick'");
    target.mAw61 = finder.castView(view, R.id.aw_61, "field 'mAw61'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_62, "field 'mAw62' and method 'onClick'");
    target.mAw62 = finder.castView(view, R.id.aw_62, "field 'mAw62'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_63, "field 'mAw63' and method 'onClick'");
    target.mAw63 = finder.castView(view, R.id.aw_63, "field 'mAw63'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_71, "field 'mAw71' and method 'onClick'");
    target.mAw71 = finder.castView(view, R.id.aw_71, "field 'mAw71'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aw_72, "field 'mAw72' and method 'onClick'");
    target.mAw72 = finder.castView(view, R.id.aw_72, "field 'mAw72'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // aw_73 is the last lookup, so if it were absent the exception would come after every earlier
    // field had already been assigned.
    view = finder.findRequiredView(source, R.id.aw_73, "field 'mAw73' and method 'onClick'");
    target.mAw73 = finder.castView(view, R.id.aw_73, "field 'mAw73'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only nulls the fields, in the same order bind set them. The click listeners placed in
   * bind stay attached to the views and keep referring to target, while reading any bound field
   * from the activity now gives null.
   */
  @Override
  public void unbind(T target) {
    target.header = null;
    target.mAw11 = null;
    target.mAw12 = null;
    target.mAw13 = null;
    target.mAw21 = null;
    target.mAw22 = null;
    target.mAw23 = null;
    target.mAw31 = null;
    target.mAw32 = null;
    target.mAw33 = null;
    target.mAw41 = null;
    target.mAw42 = null;
    target.mAw43 = null;
    target.mAw51 = null;
    target.mAw52 = null;
    target.mAw53 = null;
    target.mAw61 = null;
    target.mAw62 = null;
    target.mAw63 = null;
    target.mAw71 = null;
    target.mAw72 = null;
    target.mAw73 = null;
  }
}
