/*
 * Base list row that stores an item and its position, then lets the subclass draw it.
 */
package com.garravik.plife.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class IListItem<T> extends RecyclerView.ViewHolder {
    protected int postion;
    protected T obj;

    public IListItem(View itemView) {
        super(itemView);
    }

    /**
     * Always stores the item and position, but calls showData only for a non-null item, so a row
     * given null keeps whatever it showed before.
     */
    public void setData(T obj, int pos) {
        this.obj = obj;
        this.postion = pos;
        if (obj != null) // 数据为空时不显示
            showData();
    }

    public abstract void showData();
}
