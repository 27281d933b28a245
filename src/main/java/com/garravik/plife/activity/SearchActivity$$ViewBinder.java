/*
 * Connects SearchActivity's layout views to its fields. bind looks up each required view in the
 * source by resource id, casts it to the field's type and stores it on the target. unbind sets the
 * same eight fields back to null. Only the return button gets a listener, which forwards a click
 * to the target's no-argument onClick. bind must run before the activity touches any of these
 * fields, because findRequiredView fails with the quoted description when an id is missing from
 * the layout.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;
import com.garravik.plife.util.ExpandedListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import wolfwei.ui.pulltorefresh.XListView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view feeds the
    // searchReturn field and also the click handler.
    view = finder.findRequiredView(source, R.id.search_return, "field 'searchReturn' and method 'onClick'");
    target.searchReturn = finder.castView(view, R.id.search_return, "field 'searchReturn'");
    // A debouncing listener is meant to let a burst of quick taps on the return button reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    view = finder.findRequiredView(source, R.id.search_hots, "field 'searchHots'");
    target.searchHots = finder.castView(view, R.id.search_hots, "field 'searchHots'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.search_hot_zone, "field 'searchHotZone'");
    target.searchHotZone = finder.castView(view, R.id.search_hot_zone, "field 'searchHotZone'");
    view = finder.findRequiredView(source, R.id.elv_seach_history, "field 'elvSeachHistory'");
    target.elvSeachHistory = finder.castView(view, R.id.elv_seach_history, "field 'elvSeachHistory'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
  }

  /**
   * Clears exactly the fields that bind assigned. The click listener that bind attached to the
   * return button is not removed here.
   */
  @Override public void unbind(T target) {
    target.searchReturn = null;
    target.searchBar = null;
    target.searchHots = null;
    target.searchList = null;
    target.searchHotZone = null;
    target.elvSeachHistory = null;
    target.tvDelete = null;
    target.tvHistory = null;
  }
}
