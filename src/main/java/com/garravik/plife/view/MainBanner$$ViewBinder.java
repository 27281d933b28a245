/*
 * Binds MainBanner's title text, title zone, page indicator, image pager and ratio layout to its
 * fields by resource id, casting each to the field's type, and nulls all five on unbind.
 * MainBanner runs the bind in its constructor right after inflating its layout, so these fields
 * exist before the adapter and indicator are wired.
 */
package com.garravik.plife.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.viewpagerindicator.UnderlinePageIndicator;

public class MainBanner$$ViewBinder<T extends MainBanner> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.mb_title, "field \'mMbTitle\'");
        target.mMbTitle = (TextView)finder.castView(view, R.id.mb_title, "field \'mMbTitle\'");
        view = (View)finder.findRequiredView(source, R.id.mb_name_zone, "field \'mbNameZone\'");
        target.mbNameZone = (LinearLayout)finder.castView(view, R.id.mb_name_zone, "field \'mbNameZone\'");
        view = (View)finder.findRequiredView(source, R.id.pointer, "field \'indicator\'");
        target.indicator = (UnderlinePageIndicator)finder.castView(view, R.id.pointer, "field \'indicator\'");
        view = (View)finder.findRequiredView(source, R.id.imgs, "field \'viewPager\'");
        target.viewPager = (ViewPager)finder.castView(view, R.id.imgs, "field \'viewPager\'");
        view = (View)finder.findRequiredView(source, R.id.layout, "field \'layout\'");
        // The view with this id must be a MainBannerRelateLayout; the finder's cast fails
        // otherwise, naming the quoted field.
        target.layout = (MainBannerRelateLayout)finder.castView(view, R.id.layout, "field \'layout\'");
    }

    @Override
    public void unbind(T target) {
        target.mMbTitle = null;
        target.mbNameZone = null;
        target.indicator = null;
        target.viewPager = null;
        target.layout = null;
    }
}
