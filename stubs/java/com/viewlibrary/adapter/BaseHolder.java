/** Stand-in for the app's missing viewlibrary module: a list row holder that inflates its layout into mItemView. */
package com.viewlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseHolder {
    protected Context mContext;
    protected View mItemView;

    public BaseHolder(Context context) {
        mContext = context;
        mItemView = LayoutInflater.from(context).inflate(getLayoutRes(), new FrameLayout(context), false);
        mItemView.setTag(this);
    }

    public abstract int getLayoutRes();
}
