/*
 * Shows the first-level goods categories as a RecyclerView list and highlights one of them.
 * refreash replaces the data. setSelectItem moves the highlight and redraws every row. Each row's
 * bind compares its position with selectItem to choose its colour and marker. A tap on a category
 * reports its position, id and class name to the Click callback, which must be set through
 * setmClick before the first tap.
 */
package com.garravik.plife.activity.adpter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.GoodsCategory;

import java.util.ArrayList;
import java.util.List;

public class OneCategoryAdapter extends RecyclerView.Adapter<OneCategoryAdapter.ViewHolder> {
    private Activity mActivity;
    private List<GoodsCategory.ResultBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted until
     * something else is selected.
     */
    private int selectItem = 0;

    public OneCategoryAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * No range check: a value outside the list highlights no row.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    /**
     * A null list is ignored and keeps the old data without redrawing. An empty list clears the
     * rows.
     */
    public void refreash(List<GoodsCategory.ResultBean.ListBean> mode) {
        if (mode != null) {
            mDatas.clear();
            mDatas.addAll(mode);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_one_category)
        TextView tvOneCategory;
        @Bind(R.id.tv_view)
        TextView tvView;

        GoodsCategory.ResultBean.ListBean beanMode;
        int mPosition;

        public ViewHolder() {
            // Inflates with a null parent, so the layout_ attributes on the root of
            // item_one_category are not applied against the RecyclerView.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_one_category, null));
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        @Override
        public void onClick(View view) {

        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void bind(final int position) {
            // Caches the bean and position for the tap handler below.
            beanMode = mDatas.get(position);
            mPosition = position;
            // highlight the selected category
            if (selectItem == position) {
                // The selected row gets the cebebeb background and a visible marker view. Other
                // rows are reset to white with the marker hidden, because holders are reused.
                tvOneCategory.setBackgroundResource(R.color.cebebeb);
                tvView.setVisibility(View.VISIBLE);
            } else {
                tvView.setVisibility(View.GONE);
                tvOneCategory.setBackgroundResource(R.color.white);
            }
            tvOneCategory.setText(beanMode.getData().getClass_name());
            tvOneCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position, the category id and the class name. mClick must
                    // already be set.
                    mClick.onItemClick(mPosition, beanMode.getId(), beanMode.getData().getClass_name());
                }
            });
        }
    }

    private Click mClick;

    public interface Click {
        void onItemClick(final int positionSelect, long fid, String cls);
    }
}
