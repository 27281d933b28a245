/*
 * Puts the cover, title, quantity, price and comment views of a GoodsCommentAdapter row into its
 * holder, then clears them on unbind. For each id, bind calls the finder, which throws when the
 * view is not in the row and names the quoted field. It then casts the view to the field's
 * declared type. unbind nulls all five fields.
 */
package com.garravik.plife.activity.adpter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class GoodsCommentAdapter$ViewHolder$$ViewBinder<T extends GoodsCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        View view;
        view = (View)finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = (ImageView)finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View)finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView)finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = (View)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView)finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View)finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        // castView fails with this field name if et_comment is not an EditText; the holder
        // attaches a TextWatcher to it right after binding.
        target.etComment = (EditText)finder.castView(view, R.id.et_comment, "field 'etComment'");
    }

    @Override
    public void unbind(final T target){
        // Nulls only the view fields; beanMode and mPosition keep their last values.
        target.ivCover = null;
        target.tvTitle = null;
        target.tvNumber = null;
        target.tvPrice = null;
        target.etComment = null;
    }
}
