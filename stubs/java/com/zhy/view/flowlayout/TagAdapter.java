/** Stand-in for the hongyang FlowLayout library (not served by any registry): supplies the tag views and the preselected tags. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    private final Set<Integer> mChecked = new HashSet<Integer>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) mLayout.changeAdapter();
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<Integer>();
        for (int p : positions) set.add(p);
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mChecked.clear();
        if (set != null) mChecked.addAll(set);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mChecked;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
