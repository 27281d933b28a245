/*
 * Binds LikeFragment's plvListView to the view with id plv_list_view in the given source;
 * findRequiredView fails if that view is missing. unbind sets the field back to null.
 */
package com.garravik.plife.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.R;

public class LikeFragment$$ViewBinder<T extends LikeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.plv_list_view, "field 'plvListView'");
        target.plvListView = finder.castView(view, R.id.plv_list_view, "field 'plvListView'");
    }

    @Override public void unbind(T target) {
        target.plvListView = null;
    }
}
