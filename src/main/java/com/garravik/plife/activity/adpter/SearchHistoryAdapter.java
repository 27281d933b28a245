/*
 * Shows a list of search-history strings, one TextView per row. refresh replaces the backing list
 * and add appends to it, and both then call notifyDataSetChanged so the list redraws. The
 * ListBaseAdapter base gets rows from createViewHolder and fills them through bindViewHolder,
 * which reads mDatas by position; getCount gives the number of rows.
 */
package com.garravik.plife.activity.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends ListBaseAdapter<SearchHistoryAdapter.ViewHolder,String> {
    /**
     * Backing list read by getCount and bindViewHolder. setmDatas swaps in the caller's list
     * without calling notifyDataSetChanged, so the shown rows do not change until something else
     * triggers a redraw.
     */
    private List<String> mDatas = new ArrayList<>();

    public List<String> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<String> mDatas) {
        this.mDatas = mDatas;
    }
    private Context mContext;
    public SearchHistoryAdapter(Context context) {
        mContext = context;
    }


    @Override
    public void add(List<String> data) {
        // A null list appends nothing but still triggers a redraw.
        if(data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(int itemType, ViewGroup parent) {
        return new ViewHolder(mContext, itemType);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public void refresh(List<String> data) {
        // Clearing before the null check means refresh(null) empties the history instead of
        // keeping the old entries.
        mDatas.clear();
        if(data!=null){
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseHolder implements View.OnClickListener {

        int mPosition;
        String mMode;
        @Bind(R.id.tv_seach_history)
        TextView tvSeachHistory;

        ViewHolder(Context context, int position) {
            super(context);
            // Fills the annotated tvSeachHistory field from the row view that the BaseHolder
            // constructor provides as mItemView, so it has to run after super(context).
            ButterKnife.bind(this, mItemView);
            mPosition = position;
            mItemView.setOnClickListener(this);
        }

        public void bind(String model) {
            mMode = model;
            tvSeachHistory.setText(mMode);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_search_history;
        }
    }
}
