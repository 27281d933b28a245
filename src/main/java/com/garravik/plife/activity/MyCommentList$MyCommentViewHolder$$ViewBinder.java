/*
 * Binds the six views of one comment row to a MyCommentViewHolder and clears them on unbind. It
 * attaches no listeners, because the holder's constructor sets the row's click and long-click
 * handlers itself.
 */
package com.garravik.plife.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class MyCommentList$MyCommentViewHolder$$ViewBinder<T extends MyCommentList.MyCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must exist in the row layout, or findRequiredView fails naming the quoted field;
     * castView then converts to the field's declared type and fails if the view has a different
     * type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mci_logo, "field 'mMciLogo'");
        target.mMciLogo = finder.castView(view, R.id.mci_logo, "field 'mMciLogo'");
        view = finder.findRequiredView(source, R.id.mci_name, "field 'mMciName'");
        target.mMciName = finder.castView(view, R.id.mci_name, "field 'mMciName'");
        view = finder.findRequiredView(source, R.id.mci_action, "field 'mMciAction'");
        target.mMciAction = finder.castView(view, R.id.mci_action, "field 'mMciAction'");
        view = finder.findRequiredView(source, R.id.mci_time, "field 'mMciTime'");
        target.mMciTime = finder.castView(view, R.id.mci_time, "field 'mMciTime'");
        view = finder.findRequiredView(source, R.id.mci_content, "field 'mMciContent'");
        target.mMciContent = finder.castView(view, R.id.mci_content, "field 'mMciContent'");
        view = finder.findRequiredView(source, R.id.line_onClick, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.line_onClick, "field 'linearLayout'");
    }

    @Override public void unbind(T target) {
        target.mMciLogo = null;
        target.mMciName = null;
        target.mMciAction = null;
        target.mMciTime = null;
        target.mMciContent = null;
        target.linearLayout = null;
    }
}
