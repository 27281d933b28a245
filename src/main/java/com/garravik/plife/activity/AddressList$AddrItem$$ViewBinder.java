/*
 * Wires the views of one address row into an AddrItem holder and later clears them. bind finds
 * each required view by id in the row's source, casts it into the matching holder field, and also
 * gives the checker and edit views a click listener that calls the holder's onClick. unbind nulls
 * the same nine fields so the holder stops pointing at the row's views. bind must run before the
 * holder reads any field, as AddrItem does by binding in its constructor.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class AddressList$AddrItem$$ViewBinder<T extends com.garravik.plife.activity.AddressList.AddrItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails here when the row layout has no view with this id, so every id below
    // must exist in the row layout.
    view = finder.findRequiredView(source, R.id.ai_name, "field 'aiName'");
    target.aiName = finder.castView(view, R.id.ai_name, "field 'aiName'");
    view = finder.findRequiredView(source, R.id.ai_phone, "field 'aiPhone'");
    target.aiPhone = finder.castView(view, R.id.ai_phone, "field 'aiPhone'");
    view = finder.findRequiredView(source, R.id.ai_addr, "field 'aiAddr'");
    target.aiAddr = finder.castView(view, R.id.ai_addr, "field 'aiAddr'");
    // The checker is both a field and a click source, so the same found view is stored and also
    // gets the listener; onClick tells it apart from the edit view by its id.
    view = finder.findRequiredView(source, R.id.ai_checker, "field 'aiChecker' and method 'onClick'");
    target.aiChecker = finder.castView(view, R.id.ai_checker, "field 'aiChecker'");
    // The debouncing listener filters rapid repeat taps, so one tap does not mark the default
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_edit, "field 'aiEdit' and method 'onClick'");
    target.aiEdit = finder.castView(view, R.id.ai_edit, "field 'aiEdit'");
    // Edit taps reach the same onClick, which opens the edit screen for this row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_edit_zone, "field 'zone'");
    target.zone = finder.castView(view, R.id.ai_edit_zone, "field 'zone'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.line_deleter, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.line_deleter, "field 'linearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views themselves.
    target.aiName = null;
    target.aiPhone = null;
    target.aiAddr = null;
    target.aiChecker = null;
    target.aiEdit = null;
    target.zone = null;
    target.delete = null;
    target.swipe = null;
    target.linearLayout = null;
  }
}
