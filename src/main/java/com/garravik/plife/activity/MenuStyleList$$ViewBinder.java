/*
 * Binds the views of a MenuStyleList activity. bind looks up each required view by id in the
 * source, casts it to the target field's type and stores it, then hooks the two sort tabs so their
 * clicks reach the activity's onClick. unbind clears the same five fields.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class MenuStyleList$$ViewBinder<T extends MenuStyleList> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error built from the quoted description when an id is absent,
     * so every one of these five views must exist in the inflated layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.ms_sort_like, "field 'msSortLike' and method 'onClick'");
        target.msSortLike = finder.castView(view, R.id.ms_sort_like, "field 'msSortLike'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ms_sort_fav, "field 'msSortFav' and method 'onClick'");
        target.msSortFav = finder.castView(view, R.id.ms_sort_fav, "field 'msSortFav'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.fl_praise_like, "field 'flPraiseLike'");
        target.flPraiseLike = finder.castView(view, R.id.fl_praise_like, "field 'flPraiseLike'");
    }

    @Override public void unbind(T target) {
        target.header = null;
        target.msSortLike = null;
        target.msSortFav = null;
        target.list = null;
        target.flPraiseLike = null;
    }
}
