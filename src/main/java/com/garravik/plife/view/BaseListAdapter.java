/*
 * Base list adapter whose rows come from a page of data that the subclass supplies through
 * getCurrentData. Each row view is inflated from getItemViewId once and paired with a holder from
 * createViewHolder, which is kept in the view's tag and reused for later positions. When an
 * XListView is attached, each notifyDataSetChanged first turns pull-to-load on or off by whether
 * the current page has a next page.
 */
package com.garravik.plife.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garravik.plife.entity.IListItem;
import com.garravik.plife.util.PageData;

import wolfwei.ui.pulltorefresh.XListView;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Optional; when set, notifyDataSetChanged keeps its pull-to-load footer in step with the
     * current page.
     */
    XListView listView;

    public void setListView(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void notifyDataSetChanged() {
        if (listView != null) {
            listView.setPullLoadEnable(getCurrentData().hasNext());
        }
        super.notifyDataSetChanged();
    }

    public abstract PageData<T> getCurrentData();

    public abstract int getItemViewId();

    protected abstract IListItem<T> createViewHolder(View view);

    @Override
    public int getCount() {
        return getCurrentData().data.size();
    }

    @Override
    public T getItem(int position) {
        return getCurrentData().data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item gets a different id when earlier rows are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IListItem<T> holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemViewId(), parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag was set when this adapter inflated the view, so recycled views must come
            // from this adapter.
            holder = (IListItem) convertView.getTag();
        }
        holder.setData(getItem(position), position);
        return convertView;
    }
}
