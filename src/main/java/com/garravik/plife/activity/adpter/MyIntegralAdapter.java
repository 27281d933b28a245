/*
 * Lists MyIntegralResponse.ResultBean records in a RecyclerView, one row each showing the data
 * name, creation time and intergral_data text. refreash replaces all rows and add appends a page;
 * both copy into the adapter's list and redraw the whole list. Each ViewHolder inflates its row
 * itself and fills it from mDatas by position when bound.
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
import com.garravik.plife.entity.MyIntegralResponse;
import com.garravik.plife.util.WConfig;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralAdapter extends RecyclerView.Adapter<MyIntegralAdapter.ViewHolder> {
    private Activity mActivity;
    private List<MyIntegralResponse.ResultBean> mDatas = new ArrayList<>();

    public MyIntegralAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public List<MyIntegralResponse.ResultBean> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without notifying, so later calls to refreash or add change the
     * caller's list.
     */
    public void setmDatas(List<MyIntegralResponse.ResultBean> mDatas) {
        this.mDatas = mDatas;
    }


    /**
     * Clears, then copies the given items; a null list is ignored and leaves the rows as they
     * were.
     */
    public void refreash(List<MyIntegralResponse.ResultBean> mode) {
        if (mode != null) {
            mDatas.clear();
            mDatas.addAll(mode);
            notifyDataSetChanged();
        }
    }
    /**
     * Appends without clearing, as for paging; a null list is ignored.
     */
    public void add(List<MyIntegralResponse.ResultBean> mode) {
        if (mode != null) {
            mDatas.addAll(mode);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row has the same layout.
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
        MyIntegralResponse.ResultBean beanMode;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_score)
        TextView tvScore;

        int mPosition;

        public ViewHolder() {
            super(mActivity.getLayoutInflater().inflate(R.layout.item_integral, null));
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        @Override
        public void onClick(View view) {

        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void bind(int position) {
            beanMode = mDatas.get(position);
            mPosition = position;
            tvTitle.setText(beanMode.getData().getName());
            // created_at is parsed with Long.valueOf before WConfig.FormatDate, so it must be a
            // plain decimal number or NumberFormatException is thrown.
            tvTime.setText(WConfig.FormatDate(Long.valueOf(beanMode.getCreated_at())));
            tvScore.setText(beanMode.getData().getIntergral_data());

        }
    }
}
