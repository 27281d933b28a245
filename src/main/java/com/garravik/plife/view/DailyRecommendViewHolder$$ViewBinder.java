/*
 * Binds the three views of a daily-recommend row (image, day label and title) into the holder's
 * fields by resource id, casting each to its field type; unbind clears all three.
 */
package com.garravik.plife.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravik.plife.R;

public class DailyRecommendViewHolder$$ViewBinder<T extends DailyRecommendViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error the finder raises when the view is missing
        // or of the wrong type.
        view = (View)finder.findRequiredView(source, R.id.dr_img, "field \'drImg\'");
        target.drImg = (ImageView)finder.castView(view, R.id.dr_img, "field \'drImg\'");
        view = (View)finder.findRequiredView(source, R.id.dr_day, "field \'drDay\'");
        target.drDay = (TextView)finder.castView(view, R.id.dr_day, "field \'drDay\'");
        view = (View)finder.findRequiredView(source, R.id.dr_title, "field \'drTitle\'");
        target.drTitle = (TextView)finder.castView(view, R.id.dr_title, "field \'drTitle\'");
    }

    @Override
    public void unbind(T target) {
        target.drImg = null;
        target.drDay = null;
        target.drTitle = null;
    }
}
