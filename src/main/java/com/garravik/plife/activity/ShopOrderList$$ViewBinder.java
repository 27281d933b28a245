/*
 * Binds the purchase-list screen's header and pull-to-refresh list into a ShopOrderList by
 * resource id, and unbind clears both fields.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.R;

import wolfwei.ui.TextHeader;

public class ShopOrderList$$ViewBinder<T extends com.garravik.plife.activity.ShopOrderList>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View headerView = (View)finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = ((TextHeader)finder.castView(headerView, R.id.header, "field 'header'"));
    View listView = (View)finder.findRequiredView(source, R.id.plv_list_view, "field 'plvListView'");
    target.plvListView = ((PullToRefreshListView)finder.castView(listView, R.id.plv_list_view, "field 'plvListView'"));
  }

  /**
   * Nulls the same two fields that bind assigned.
   */
  public void unbind(T target)
  {
    target.header = null;
    target.plvListView = null;
  }
}
