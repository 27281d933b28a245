/*
 * Connects HomeFragment's four view fields to views in an inflated layout by id, and later clears
 * them. bind must run before any of these fields is read, and unbind sets them back to null.
 */
package com.garravik.plife.fragmettwo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id fails, and the quoted field description goes
        // into that error. Field names differ from the ids: textView comes from backButton and
        // seach from rightButton.
        view = finder.findRequiredView(source, R.id.backButton, "field 'textView'");
        target.textView = finder.castView(view, R.id.backButton, "field 'textView'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rightButton, "field 'seach'");
        target.seach = finder.castView(view, R.id.rightButton, "field 'seach'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means no view from the old layout stays reachable through the
        // fragment.
        target.textView = null;
        target.title = null;
        target.seach = null;
        target.recyclerView = null;
    }
}
