/*
 * Feeds a list of goods order records to a list view. refresh replaces the rows and add appends a
 * page, both working on the shared mDatas list, and each call repaints with notifyDataSetChanged.
 * createViewHolder makes a row holder on each request, and bindViewHolder hands it the record at
 * that position. The holder then fills in the title, price line, creation time, shipping state and
 * picture. Tapping a row opens ShopOrderDetail for that record's order id.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.ConvertRecordCopy;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.WConfig;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.FixRatioImageView;

public class GoodsListAdapter extends ListBaseAdapter<GoodsListAdapter.ViewHolder,ConvertRecordCopy.ResultBean.ListBean> {

    /**
     * Backing list for getCount and bindViewHolder. setmDatas swaps in the caller's own list, so
     * later refresh or add calls clear and fill that same list.
     */
    List<ConvertRecordCopy.ResultBean.ListBean> mDatas=new ArrayList<>() ;
    private  Context mContext;

    public  GoodsListAdapter(Context context)
    {
        this.mContext=context;
    }
    public List<ConvertRecordCopy.ResultBean.ListBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<ConvertRecordCopy.ResultBean.ListBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public void refresh(List<ConvertRecordCopy.ResultBean.ListBean> datas) {
        // Clears before adding, so a null argument leaves an empty list rather than the old rows.
        mDatas.clear();

        if (datas != null) {
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * 加载更多
     * @param datas
     */
    @Override
    public void add(List<ConvertRecordCopy.ResultBean.ListBean> datas) {
        // Appends without clearing; a null page adds nothing but still triggers a repaint.
        if (datas != null) {
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }
    private OnItemClickLister onItemClickLister;

    public void setOnItemClickListener(OnItemClickLister listener) {
        this.onItemClickLister = listener;
    }

    public interface OnItemClickLister {
        void OnItemClick(int position);
    }


    @Override
    public ViewHolder createViewHolder(int viewType, ViewGroup parent) {

        // Each holder gets the adapter's context, which it passes to BaseHolder and which onClick
        // later uses to start the detail screen.
        return new ViewHolder(mContext);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        // getCount reports mDatas.size(), which keeps the positions asked for here inside the
        // list.
        viewHolder.bind(mDatas.get(position),position);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
    class ViewHolder extends BaseHolder implements View.OnClickListener {

        @Bind(R.id.cri_img)
        FixRatioImageView criImg;
        @Bind(R.id.cri_title)
        TextView criTitle;
        @Bind(R.id.cri_price)
        TextView criPrice;
        @Bind(R.id.cri_time)
        TextView criTime;
        @Bind(R.id.cri_state)
        TextView criState;

        ConvertRecordCopy.ResultBean.ListBean mMode;
        int mPosition;

        /**
         * Binding the annotated fields against mItemView has to come after super(context), which
         * supplies that view; the whole row is the click target.
         */
        public ViewHolder(Context context)
        {
            super(context);
            ButterKnife.bind(this,mItemView);
            mItemView.setOnClickListener(this);
        }

        public void bind(ConvertRecordCopy.ResultBean.ListBean model,int position)
        {
            mMode=model;

            criTitle.setText(mMode.getGoods().getData().getGoods_name());
            // Builds the price line from the goods' points and cash plus the ordered quantity. For
            // example, points 100, cash 5 and number 2 give "100积分+5现金      ×2".
            criPrice.setText(mMode.getGoods().getData().getIntergral()+"积分+"+mMode.getGoods().getData().getCash()+"现金      ×"+mMode.getGoods_order().getData().getNumber());
            // created_at goes through Long.valueOf before WConfig.FormatDate turns it into the
            // displayed time.
            criTime.setText(WConfig.FormatDate(Long.valueOf(mMode.getGoods_order().getCreated_at())));
            String state="";
            // Status 1 shows "待发货", status 2 shows "已发货", and any other value falls back to "未知".
            if(mMode.getGoods_order().getData().getStatus()==1)
            {
                state="待发货";
            }else if(mMode.getGoods_order().getData().getStatus()==2)
            {
                state="已发货";
            }else
            {
                state="未知";
            }

            criState.setText(state);
            Helper.LoadImage(mMode.getGoods().getData().getGoods_pic(),criImg);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.convert_record_item;
        }

        @Override
        public void onClick(View v) {
            // The detail screen receives the bound record's order id under the extra key "id".
            // mMode is the record from the latest bind call, so a recycled holder opens the row it
            // currently shows.
            Intent intent = new Intent(mContext, ShopOrderDetail.class);
            intent.putExtra("id", mMode.getGoods_order().getId());
            mContext.startActivity(intent);
        }
    }
}
