/*
 * Lists the user's orders, one item_myorder row per order. refresh replaces the contents of mDatas
 * and add appends to it. Each call to bindViewHolder fills a row from the order's first goods
 * entry and its status. Tapping a row opens ShopOrderDetail with the order id. The delete, comment
 * and confirm buttons call the onClickDeleter and onClickAgree listeners, so both listeners must
 * be set before a row is tapped. setDeleter removes one order and redraws the list.
 */
package com.garravik.plife.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

/**
 * 订单列表adpter
 */

public class MyOrderAdapter extends ListBaseAdapter<MyOrderAdapter.ViewHolder, GetMyorderResponse.ResultBean.OrderListBean> {

    /**
     * Every method reads this list. setmDatas replaces it with the caller's own list, so later
     * refresh, add and setDeleter calls change that caller's list.
     */
    private List<GetMyorderResponse.ResultBean.OrderListBean> mDatas = new ArrayList<>();
    private Context mContext;

    public MyOrderAdapter(Context c) {
        mContext=c;
    }

    /**
     * Returns the same live list as getDatas. Changes the caller makes to it show up only after a
     * notify call.
     */
    public List<GetMyorderResponse.ResultBean.OrderListBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<GetMyorderResponse.ResultBean.OrderListBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Clears the list before copying, so a null argument leaves the list empty and still redraws
     * it.
     */
    @Override
    public void refresh(List<GetMyorderResponse.ResultBean.OrderListBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the existing orders. A null argument changes nothing, but the list still
     * redraws.
     */
    @Override
    public void add(List<GetMyorderResponse.ResultBean.OrderListBean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    public List<GetMyorderResponse.ResultBean.OrderListBean> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // viewType is passed in as the holder's starting position. bindViewHolder overwrites it
        // before any click can read it.
        return new ViewHolder(mContext, viewType);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // The position is stored after binding. The delete handler reads mPosition when it is
        // clicked, so a recycled holder reports the row it currently shows.
        holder.bind(mDatas.get(position));
        holder.mPosition = position;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Removes the order at pos and shifts later orders down one place. notifyDataSetChanged then
     * rebinds every visible row, so each holder's mPosition matches the shortened list. A pos
     * outside the list throws IndexOutOfBoundsException.
     */
    public void setDeleter(int pos) {
        mDatas.remove(pos);
        this.notifyDataSetChanged();
    }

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
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.deleter)
        TextView deleter;
        @Bind(R.id.good_spase_text)
        TextView goodText;
        @Bind(R.id.guige)
        TextView goodSpace;
        @Bind(R.id.tv_status)
        TextView status;
        @Bind(R.id.agree)
        TextView agree;

        /**
         * The order most recently bound to this row. The click handlers and onClick read it when a
         * click happens, not when bind runs.
         */
        GetMyorderResponse.ResultBean.OrderListBean mMode;
        int mPosition;

        ViewHolder(Context context, int position) {
            super(context);
            // Fills the @Bind fields from mItemView, so the views can be used as soon as the
            // constructor returns. The whole row is made clickable through this holder's onClick.
            ButterKnife.bind(this, mItemView);
            mPosition = position;
            mItemView.setOnClickListener(this);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_myorder;
        }

        public void bind(final GetMyorderResponse.ResultBean.OrderListBean model) {
            mMode = model;

            // Every text on the row comes from goods entry 0. Each order therefore needs at least
            // one goods entry, and any further entries are not shown.
            tvTime.setText(ToolsHelper.formatTime(mMode.getGoods().get(0).getCreated_at()));
            tvPriceTotal.setText("￥" + mMode.getData().getTotal_fee());
            tvTitle.setText(mMode.getGoods().get(0).getData().getGoods_data().getGoods_name());
            // For example, 100 integral and cash 12.5 produce "100积分+￥" followed by ToolsHelper's
            // formatted 12.5.
            tvPrice.setText(mMode.getGoods().get(0).getData().getGoods_data().getIntergral() + "积分"
                    + "+" + "￥" + ToolsHelper.formatDouble(Double.valueOf(mMode.getGoods().get(0).getData().getGoods_data().getCash())));
            tvNumber.setText("×" + mMode.getGoods().get(0).getData().getBuy_num());

            tvNowIntegral.setText(String.valueOf(mMode.getData().getCurrent_integral()));
            Helper.LoadImage(mMode.getGoods().get(0).getData().getGoods_data().getGoods_pic(), ivCover);

            // The listeners are assigned again on every bind. They read mMode and mPosition only
            // when clicked, so a reused holder acts on the order it currently shows.
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment button and the agree button both go to onClickAgree. The
                    // listener tells them apart by the action string: "tvComment" here and "agree"
                    // below.
                    onClickAgree.onClick(mMode,"tvComment");
                }
            });
            deleter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickDeleter.onClick(mMode.getId(),mPosition);
                }
            });

            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickAgree.onClick(mMode,"agree");
                }
            });

            // The spec label and its text are shown only when a spec exists and its child name is
            // non-empty. Every other case hides both explicitly, because a reused row may still
            // show the previous order's spec.
            if (model.getGoods().get(0).getData().getGoods_spec()!=null){
                if (!TextUtils.isEmpty(model.getGoods().get(0).getData().getGoods_spec().getSpec_child_name())) {
                    goodSpace.setVisibility(View.VISIBLE);
                    goodText.setVisibility(View.VISIBLE);
                    goodText.setText(model.getGoods().get(0).getData().getGoods_spec().getSpec_child_name());
                } else {
                    goodSpace.setVisibility(View.GONE);
                    goodText.setVisibility(View.GONE);
                }
            }else {
                goodSpace.setVisibility(View.GONE);
                goodText.setVisibility(View.GONE);
            }

            // Status 1 shows no buttons. Status 2 shows only agree. Status 3 shows delete and
            // comment. Any other value, including 0, falls to the last branch and shows only
            // delete.
            if (model.getData().getStatus()==1){
                status.setText("待发货");
                agree.setVisibility(View.GONE);
                deleter.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
            }else if (model.getData().getStatus()==2) {
                status.setText("已发货");
                agree.setVisibility(View.VISIBLE);
                deleter.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
            }else if (model.getData().getStatus()==3) {
                status.setText("已确认收货");
                agree.setVisibility(View.GONE);
                deleter.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
            }else{
                status.setText("已评价");
                agree.setVisibility(View.GONE);
                deleter.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.GONE);
            }
        }

        /**
         * Starts ShopOrderDetail with the extra "id" set to the bound order's id.
         */
        @Override
        public void onClick(View view) {
            mContext.startActivity(new Intent(mContext,ShopOrderDetail.class).putExtra("id",mMode.getId()));
        }
    }

    public interface onClickDeleter {
        void onClick(long id,int pos);
    }

    /**
     * Stays null until setOnClickDeleter is called. The delete button's handler calls it directly.
     */
    public onClickDeleter onClickDeleter;

    public void setOnClickDeleter(onClickDeleter onClick) {
        onClickDeleter = onClick;
    }

    public interface onClickAgree {
        void onClick(GetMyorderResponse.ResultBean.OrderListBean data,String action);
    }

    /**
     * Stays null until setOnClickAgree is called. Both the comment and agree handlers call it
     * directly.
     */
    public onClickAgree onClickAgree;

    public void setOnClickAgree(onClickAgree onClick) {
        onClickAgree = onClick;
    }


}
