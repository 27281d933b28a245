/*
 * Binds the menu-detail screen's views into the fields of a MenuDetailActivity and connects six of
 * them to its one onClick handler. bind finds each view by resource ID in the given source, casts
 * it to the field's declared type and assigns it to the target. The description string passed with
 * each lookup names the field, and the method where one is wired, so a missing view or a wrong
 * type can be reported by name. unbind nulls the same twenty fields, so the two methods must be
 * kept in step when a binding is added or removed.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;
import com.garravik.plife.view.MainBanner;

import wolfwei.ui.RoundImageView;

/**
 * Generic over T so the binder also fits subclasses of MenuDetailActivity; it writes the target's
 * fields directly, so they cannot be private.
 */
public class MenuDetailActivity$$ViewBinder<T extends MenuDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup, cast and assignment per field, in a fixed order; a missing required view
   * stops binding at that point, leaving later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view only needs to be held until its field
    // and listener are set.
    View view;
    // The "and method 'onClick'" part of the description marks this view as both a bound field and
    // a click source.
    view = finder.findRequiredView(source, R.id.md_btn_comment, "field 'mdBtnComment' and method 'onClick'");
    target.mdBtnComment = finder.castView(view, R.id.md_btn_comment, "field 'mdBtnComment'");
    // Every button shares the same debouncing wrapper, which drops repeat clicks that arrive too
    // close together, and each forwards the clicked view to target.onClick, which tells the
    // buttons apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.md_btn_like, "field 'mdBtnLike' and method 'onClick'");
    target.mdBtnLike = finder.castView(view, R.id.md_btn_like, "field 'mdBtnLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.md_btn_fav, "field 'mdBtnFav' and method 'onClick'");
    target.mdBtnFav = finder.castView(view, R.id.md_btn_fav, "field 'mdBtnFav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.md_btn_week, "field 'mdBtnWeek' and method 'onClick'");
    target.mdBtnWeek = finder.castView(view, R.id.md_btn_week, "field 'mdBtnWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.md_btn_share, "field 'mdBtnShare' and method 'onClick'");
    target.mdBtnShare = finder.castView(view, R.id.md_btn_share, "field 'mdBtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bar is bound as a field only and gets no click listener, unlike the buttons around it.
    view = finder.findRequiredView(source, R.id.md_bar, "field 'mdBar'");
    target.mdBar = finder.castView(view, R.id.md_bar, "field 'mdBar'");
    view = finder.findRequiredView(source, R.id.md_btn_return, "field 'mdBtnReturn' and method 'onClick'");
    target.mdBtnReturn = finder.castView(view, R.id.md_btn_return, "field 'mdBtnReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, every binding is field-only; none of these views has a listener attached.
    view = finder.findRequiredView(source, R.id.md_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.md_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.md_view_number, "field 'mdViewNumber'");
    target.mdViewNumber = finder.castView(view, R.id.md_view_number, "field 'mdViewNumber'");
    view = finder.findRequiredView(source, R.id.md_logo, "field 'mdLogo'");
    target.mdLogo = finder.castView(view, R.id.md_logo, "field 'mdLogo'");
    view = finder.findRequiredView(source, R.id.md_name, "field 'mdName'");
    target.mdName = finder.castView(view, R.id.md_name, "field 'mdName'");
    view = finder.findRequiredView(source, R.id.md_style, "field 'mdStyle'");
    target.mdStyle = finder.castView(view, R.id.md_style, "field 'mdStyle'");
    view = finder.findRequiredView(source, R.id.md_taste, "field 'mdTaste'");
    target.mdTaste = finder.castView(view, R.id.md_taste, "field 'mdTaste'");
    view = finder.findRequiredView(source, R.id.md_skill, "field 'mdSkill'");
    target.mdSkill = finder.castView(view, R.id.md_skill, "field 'mdSkill'");
    view = finder.findRequiredView(source, R.id.md_main_ingredient, "field 'mdMainIngredient'");
    target.mdMainIngredient = finder.castView(view, R.id.md_main_ingredient, "field 'mdMainIngredient'");
    view = finder.findRequiredView(source, R.id.md_accessories, "field 'mdAccessories'");
    target.mdAccessories = finder.castView(view, R.id.md_accessories, "field 'mdAccessories'");
    view = finder.findRequiredView(source, R.id.md_step, "field 'mdStep'");
    target.mdStep = finder.castView(view, R.id.md_step, "field 'mdStep'");
    // The web view and scroll view use IDs without the md_ prefix, so their field names do not
    // follow the md* pattern.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_effect, "field 'mTvEffect'");
    target.mTvEffect = finder.castView(view, R.id.tv_effect, "field 'mTvEffect'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears every field set in bind so the activity stops holding view references; listeners on the
   * views are not removed here.
   */
  @Override
  public void unbind(T target) {
    // Order matches bind, which makes a field missing from either list easier to spot.
    target.mdBtnComment = null;
    target.mdBtnLike = null;
    target.mdBtnFav = null;
    target.mdBtnWeek = null;
    target.mdBtnShare = null;
    target.mdBar = null;
    target.mdBtnReturn = null;
    target.banner = null;
    target.mdViewNumber = null;
    target.mdLogo = null;
    target.mdName = null;
    target.mdStyle = null;
    target.mdTaste = null;
    target.mdSkill = null;
    target.mdMainIngredient = null;
    target.mdAccessories = null;
    target.mdStep = null;
    target.mWebView = null;
    target.mTvEffect = null;
    target.scrollView = null;
  }
}
