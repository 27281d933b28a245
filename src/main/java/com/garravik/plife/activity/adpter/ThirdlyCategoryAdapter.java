/*
 * Displays a RecyclerView list of goods, each row with a picture, a name and a points-plus-cash
 * price. refreash replaces mDatas and add appends to it; both ignore null and call
 * notifyDataSetChanged. onBindViewHolder passes only the position, and the inner ViewHolder reads
 * its entry straight from the adapter's mDatas. Tapping a row's rl_item container opens ShopDetail
 * for that goods id.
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

public class ThirdlyCategoryAdapter extends RecyclerView.Adapter<ThirdlyCategoryAdapter.ViewHolder> {
    private Activity mActivity;
    private List<GoodsListResponse.ResultBean.ListBean> mDatas = new ArrayList<>();
    private Click mClick;



    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    public ThirdlyCategoryAdapter(Activity activity) {
        mActivity = activity;

    }

    /**
     * A null list is ignored completely, so the old rows stay. Only a non-null list clears the
     * rows and replaces them.
     */
    public void refreash(List<GoodsListResponse.ResultBean.ListBean> mode){
        if(mode!=null) {
            mDatas.clear();
            mDatas.addAll(mode);
            notifyDataSetChanged();
        }
    }

    public void add(List<GoodsListResponse.ResultBean.ListBean> mode){
        if(mode!=null){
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

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;
        int mPosition;
        GoodsListResponse.ResultBean.ListBean beanMode;

        public View getItemView(){
            return itemView;
        }

        public ViewHolder(){
            // As a non-static inner class, the holder uses the adapter's mActivity for the
            // inflater. Inflating with a null parent means the root view's XML layout parameters
            // are not applied against the RecyclerView.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_three_category,null));
            ButterKnife.bind(this,itemView);
        }


        @Override
        public void onClick(View v) {
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void bind(int position){
            // The entry is taken from the adapter's list when the row is bound, and the holder
            // keeps it in beanMode for the click handler.
            beanMode = mDatas.get(position);

            mPosition = position;

            Helper.LoadImage(beanMode.getData().getGoods_pic(), ivCover);
            tvTitle.setText(beanMode.getData().getGoods_name());
            // Same points-plus-cash text as the cart, but the cash is formatted through
            // ToolsHelper.formatDouble. A non-numeric cash string throws from Double.valueOf.
            tvPrice.setText(beanMode.getData().getIntergral()+"积分+"+ ToolsHelper.formatDouble(Double.valueOf(beanMode.getData().getCash()))+"现金");
            // A new listener is attached on every bind. It reads beanMode when tapped, so it opens
            // the goods currently bound to this holder.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mActivity, ShopDetail.class).putExtra("id",beanMode.getId()));
                }
            });



        }

    };


    public interface Click {
        void onAddCart(Long id);
    }
}
