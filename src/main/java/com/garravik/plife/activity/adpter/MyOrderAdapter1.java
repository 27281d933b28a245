/*
 * Fills a list of the user's shop orders, one row per order. Each row shows the order time, the
 * first goods entry's name, picture, price in points plus cash and quantity, along with the
 * order's total fee and current points. refresh and add fill the backing list and redraw, after
 * which the base adapter asks createViewHolder and bindViewHolder for rows. Tapping a row opens
 * the order detail screen for that order's id.
 */
package com.garravik.plife.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.activity.ShopOrderDetail;
import com.garravik.plife.entity.GetMyorderResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.ToolsHelper;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter1 extends ListBaseAdapter<MyOrderAdapter1.ViewHolder, GetMyorderResponse.ResultBean.OrderListBean> {
    private Context mContext;
    /**
     * Backing list for getCount and bindViewHolder; refresh and add change it in place, so after
     * setmDatas they clear or extend the caller's own list.
     */
    private List<GetMyorderResponse.ResultBean.OrderListBean> mDatas = new ArrayList<>();

    public MyOrderAdapter1(Context context) {
        mContext = context;
    }

    public List<GetMyorderResponse.ResultBean.OrderListBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<GetMyorderResponse.ResultBean.OrderListBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public void refresh(List<GetMyorderResponse.ResultBean.OrderListBean> datas) {
        // Clearing before the copy makes refresh a full replacement; null input leaves the list
        // empty and still redraws.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public void add(List<GetMyorderResponse.ResultBean.OrderListBean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(mContext, position);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Views come from getLayoutRes through ButterKnife, and the holder listens for taps on the
     * whole row.
     */
    class ViewHolder extends BaseHolder implements View.OnClickListener {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_integral)
        TextView tvIntegral;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_now_integral)
        TextView tvNowIntegral;
        @Bind(R.id.tv_price_total)
        TextView tvPriceTotal;
        GetMyorderResponse.ResultBean.OrderListBean mMode;
        /**
         * Set once from createViewHolder's position; bind does not change it.
         */
        int mPosition;

        ViewHolder(Context context, int position) {
            super(context);
            ButterKnife.bind(this, mItemView);
            mPosition = position;
            mItemView.setOnClickListener(this);

        }

        /**
         * Every field except the total fee and current points is read from goods entry 0, so each
         * order needs at least one goods entry.
         */
        public void bind(GetMyorderResponse.ResultBean.OrderListBean model) {
            mMode = model;
            tvTime.setText(ToolsHelper.formatTime(mMode.getGoods().get(0).getCreated_at()));
            tvPriceTotal.setText("￥" + mMode.getData().getTotal_fee());
            tvTitle.setText(mMode.getGoods().get(0).getData().getGoods_data().getGoods_name());
            // Numbers are joined as returned, unformatted: 100 points and cash 5 read 100积分+￥5.
            tvPrice.setText(mMode.getGoods().get(0).getData().getGoods_data().getIntergral() + "积分+￥" + mMode.getGoods().get(0).getData().getGoods_data().getCash());
            tvNumber.setText("×" + mMode.getGoods().get(0).getData().getBuy_num());
            tvNowIntegral.setText(String.valueOf(mMode.getData().getCurrent_integral()));
            Helper.LoadImage(mMode.getGoods().get(0).getData().getGoods_data().getGoods_pic(), ivCover);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_myorder;
        }

        @Override
        public void onClick(View view) {
            // mMode is the order last passed to bind, so the detail screen receives that order's
            // id under the key id.
            Intent intent = new Intent(mContext, ShopOrderDetail.class);
            intent.putExtra("id",mMode.getId());
            mContext.startActivity(intent);
        }
    }
}
