/*
 * Shows goods search results as a RecyclerView list. refreash replaces the data and add appends a
 * further batch. Both ignore a null list and redraw only when they receive data. Each row shows
 * the cover, name and an integral-plus-cash price. Tapping the row opens ShopDetail with that
 * goods id. The holders read mDatas and mActivity from the enclosing adapter when they are created
 * and bound.
 */
package com.garravik.plife.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.activity.ShopDetail;
import com.garravik.plife.entity.GoodsListResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.ToolsHelper;

import java.util.ArrayList;
import java.util.List;

public class SearGoodsAdapter extends RecyclerView.Adapter<SearGoodsAdapter.ViewHolder> {
    private Activity mActivity;
    private List<GoodsListResponse.ResultBean.ListBean> mDatas = new ArrayList<>();

    public SearGoodsAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    /**
     * Replaces the current results. A null list leaves them and the display unchanged.
     */
    public void refreash(List<GoodsListResponse.ResultBean.ListBean> mode) {
        if (mode != null) {
            mDatas.clear();
            mDatas.addAll(mode);
            notifyDataSetChanged();
        }
    }
    /**
     * Appends after the current results for the next batch. Null is ignored without a redraw.
     */
    public void add(List<GoodsListResponse.ResultBean.ListBean> mode) {
        if (mode != null) {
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
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;

        GoodsListResponse.ResultBean.ListBean beanMode;

        int mPosition;

        public ViewHolder() {
            // Inflates item_search_goods with a null parent, so its root layout_ attributes are
            // not applied against the RecyclerView.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_search_goods, null));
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
            // Reads the bean for this position from the adapter's live list and keeps it for the
            // tap handler.
            beanMode = mDatas.get(position);
            mPosition = position;

            Helper.LoadImage(beanMode.getData().getGoods_pic(),ivCover);
            tvTitle.setText(beanMode.getData().getGoods_name());
            // For example, integral 100 and cash 12.5 produce "100积分+" followed by ToolsHelper's
            // formatted 12.5 and "现金".
            tvPrice.setText(beanMode.getData().getIntergral()+"积分"+"+"
                    +ToolsHelper.formatDouble(Double.valueOf(beanMode.getData().getCash())) +"现金");
            // The listener is set again on every bind and reads beanMode when tapped, so a reused
            // row opens the goods it currently shows.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts ShopDetail from the adapter's activity with the extra "id" set to the
                    // goods id.
                    mActivity.startActivity(new Intent(mActivity,ShopDetail.class).putExtra("id",beanMode.getId()));
                }
            });
        }
    }

    private Click mClick;

    public interface Click {
        void onAddCart(Long id);
    }
}
