/*
 * A RelativeLayout that, while fixRatio is on, sets its own height from its measured width by the
 * ratio y/x read from integer resources, so the banner keeps one shape at any width. The measure
 * specs are rewritten to exact sizes before RelativeLayout measures the children.
 * setFixRatio(false) leaves measuring to RelativeLayout unchanged.
 */
package com.garravik.plife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garravik.plife.R;

public class MainBannerRelateLayout extends RelativeLayout {

    public MainBannerRelateLayout(Context context) {
        this(context, null);
    }

    public MainBannerRelateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MainBannerRelateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean fixRatio = true;

    /**
     * Read when the fields initialise, which runs after the superclass constructor has set the
     * context; x is the width part of the ratio and y the height part.
     */
    int x = getContext().getResources().getInteger(R.integer.x);
    int y = getContext().getResources().getInteger(R.integer.y);
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixRatio) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            final int childWidthSize = getMeasuredWidth();
            // Multiplying before dividing keeps integer precision: with width 1080, y 9 and x 16
            // this gives 9720 / 16 = 607.
            final int childHeightSize = y * childWidthSize / x;
            // Both specs become EXACTLY, so the children are measured against the fixed box rather
            // than the parent's original limits.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFixRatio(boolean fix) {
        fixRatio = fix;
    }
}
