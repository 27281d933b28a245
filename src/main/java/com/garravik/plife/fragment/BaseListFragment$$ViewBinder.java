/*
 * Binds and unbinds the ten view fields of a BaseListFragment. bind looks up each id in source
 * with findRequiredView, which raises an error when the view is absent, and casts it to the type
 * of its field. unbind sets the same fields to null, so the fragment keeps no references to the
 * views it bound.
 */
package com.garravik.plife.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // view holds each looked-up view until it is cast into its field.
    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
    target.llShop = finder.castView(view, R.id.ll_shop, "field 'llShop'");
    view = finder.findRequiredView(source, R.id.tv_one_category_area, "field 'tvOneCategoryArea'");
    target.tvOneCategoryArea = finder.castView(view, R.id.tv_one_category_area, "field 'tvOneCategoryArea'");
    view = finder.findRequiredView(source, R.id.et_one_category_seach, "field 'etOneCategorySeach'");
    target.etOneCategorySeach = finder.castView(view, R.id.et_one_category_seach, "field 'etOneCategorySeach'");
    view = finder.findRequiredView(source, R.id.backButton, "field 'back'");
    target.back = finder.castView(view, R.id.backButton, "field 'back'");
    view = finder.findRequiredView(source, R.id.one_category_recyclerview, "field 'oneCategoryRecyclerview'");
    target.oneCategoryRecyclerview = finder.castView(view, R.id.one_category_recyclerview, "field 'oneCategoryRecyclerview'");
    view = finder.findRequiredView(source, R.id.tow_category_recyclerview, "field 'towCategoryRecyclerview'");
    target.towCategoryRecyclerview = finder.castView(view, R.id.tow_category_recyclerview, "field 'towCategoryRecyclerview'");
    view = finder.findRequiredView(source, R.id.ll_one_category, "field 'llOneCategory'");
    target.llOneCategory = finder.castView(view, R.id.ll_one_category, "field 'llOneCategory'");
    view = finder.findRequiredView(source, R.id.tv_two_category_head, "field 'tvTwoCategoryHead'");
    target.tvTwoCategoryHead = finder.castView(view, R.id.tv_two_category_head, "field 'tvTwoCategoryHead'");
  }

  @Override
  public void unbind(T target) {
    // This list must match the fields in bind; a field left out here would keep its view after
    // unbind.
    target.listView = null;
    target.header = null;
    target.llShop = null;
    target.tvOneCategoryArea = null;
    target.etOneCategorySeach = null;
    target.back = null;
    target.oneCategoryRecyclerview = null;
    target.towCategoryRecyclerview = null;
    target.llOneCategory = null;
    target.tvTwoCategoryHead = null;
  }
}
