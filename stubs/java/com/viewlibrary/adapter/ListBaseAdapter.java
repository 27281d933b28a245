/** Stand-in for the app's missing viewlibrary module: a ListView adapter that reuses BaseHolder rows. */
package com.viewlibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter<VH extends BaseHolder, T> extends BaseAdapter {

    public abstract void refresh(List<T> datas);

    public abstract void add(List<T> datas);

    public abstract VH createViewHolder(int itemType, ViewGroup parent);

    public abstract void bindViewHolder(VH holder, int position);

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null || !(convertView.getTag() instanceof BaseHolder)) {
            holder = createViewHolder(getItemViewType(position), parent);
            convertView = holder.mItemView;
        } else {
            holder = (VH) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return convertView;
    }
}
