/*
 * Copies the five row views of a CartOrderAdapter holder into its fields and clears them again.
 * bind asks the finder for each id, which throws when that view is absent and names the quoted
 * field in the error. It then casts the view to the field's type. unbind nulls the same five
 * fields, so the holder no longer points at the row's views.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

import wolfwei.ui.FixRatioImageView;

public class CartOrderAdapter$ViewHolder$$ViewBinder<T extends CartOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        View view;
        view = (View)finder.findRequiredView(source, R.id.so_img, "field 'soImg'");
        // castView also reports by that field name when the found view is not a FixRatioImageView.
        target.soImg = (FixRatioImageView)finder.castView(view, R.id.so_img, "field 'soImg'");
        view = (View)finder.findRequiredView(source, R.id.so_title, "field 'soTitle'");
        target.soTitle = (TextView)finder.castView(view, R.id.so_title, "field 'soTitle'");
        view = (View)finder.findRequiredView(source, R.id.so_price, "field 'soPrice'");
        target.soPrice = (TextView)finder.castView(view, R.id.so_price, "field 'soPrice'");
        view = (View)finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView)finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = (View)finder.findRequiredView(source, R.id.good_space, "field 'goodSpace'");
        target.goodSpace = (TextView)finder.castView(view, R.id.good_space, "field 'goodSpace'");
    }

    @Override
    public void unbind(final T target){
        // Nulls exactly the fields bind filled; the holder's other fields keep their values.
        target.soImg = null;
        target.soTitle = null;
        target.soPrice = null;
        target.tvNumber = null;
        target.goodSpace = null;
    }
}
