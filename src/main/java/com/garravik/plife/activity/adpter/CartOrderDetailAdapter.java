/*
 * Lists the goods of a GetOrderDetail result as rows, using the same item_cart_order layout as
 * CartOrderAdapter. mDatas is the single source for getCount and bindViewHolder. refresh replaces
 * its contents and add appends to it, and both then call notifyDataSetChanged. Each
 * ViewHolder.bind reads the goods fields one level down, through getData().getGoods_data(), and
 * takes the quantity from buy_num rather than a cart count.
 */
package com.garravik.plife.activity.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.GetOrderDetail;
import com.garravik.plife.util.Helper;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.FixRatioImageView;

public class CartOrderDetailAdapter extends ListBaseAdapter <CartOrderDetailAdapter.ViewHolder,GetOrderDetail.ResultBean.OrderListBean.GoodsBean>{
    private Context mContext;
    /**
     * Starts empty; getCount and bindViewHolder read it directly, so it must stay non-null.
     */
    private List<GetOrderDetail.ResultBean.OrderListBean.GoodsBean>mDatas=new ArrayList <>();

    public CartOrderDetailAdapter(Context context){
        this.mContext=context;
    }

    /**
     * Returns the live list; changes made through it show only after a notify.
     */
    public List <GetOrderDetail.ResultBean.OrderListBean.GoodsBean> getmDatas(){
        return mDatas;
    }

    /**
     * Replaces the list reference without notifying the view.
     */
    public void setmDatas(List <GetOrderDetail.ResultBean.OrderListBean.GoodsBean> mDatas){
        this.mDatas=mDatas;
    }


    @Override
    public void refresh(List<GetOrderDetail.ResultBean.OrderListBean.GoodsBean> datas){
        // copied first: datas may be this adapter's own list, which clear() would empty
        datas=datas==null?null:new ArrayList<>(datas);
        mDatas.clear();
        // With null input the list stays empty, so refresh(null) empties the rows.
        if(datas!=null){
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public void add(List<GetOrderDetail.ResultBean.OrderListBean.GoodsBean> datas){
        // A null list appends nothing, yet the view is still notified.
        if(datas!=null){
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return mDatas.size();
    }

    @Override
    public ViewHolder createViewHolder(int position, ViewGroup parent){
        // position is stored once in mPosition here and is not updated by bind.
        return new ViewHolder(mContext,position);
    }
    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position){
        // position must be below getCount(), or get throws IndexOutOfBoundsException.
        viewHolder.bind(mDatas.get(position));

    }


    class ViewHolder extends BaseHolder implements View.OnClickListener{
        @Bind(R.id.so_img)
        FixRatioImageView soImg;
        @Bind(R.id.so_title)
        TextView soTitle;
        @Bind(R.id.so_price)
        TextView soPrice;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.good_space)
        TextView goodSpace;
        int mPosition;
        GetOrderDetail.ResultBean.OrderListBean.GoodsBean mMode;
        ViewHolder(Context context,int position){
            super(context);
            // Runs after super(context) because it binds against mItemView.
            ButterKnife.bind(this,mItemView);
            mPosition=position;
            mItemView.setOnClickListener(this);
        }

        @Override
        public int getLayoutRes(){
            return R.layout.item_cart_order;
        }

        @Override
        public void onClick(View view){

        }

        public void bind(GetOrderDetail.ResultBean.OrderListBean.GoodsBean model){
            mMode=model;
            soTitle.setText(mMode.getData().getGoods_data().getGoods_name());
            // The bought quantity is shown after a multiplication sign, e.g. buy_num 2 gives "×2".
            tvNumber.setText("×"+mMode.getData().getBuy_num());
            // The price joins points and cash with their Chinese labels, e.g. 50 and 10 give
            // "50积分+10现金".
            soPrice.setText(mMode.getData().getGoods_data().getIntergral()+"积分+"+mMode.getData().getGoods_data().getCash()+"现金");
            Helper.LoadImage(mMode.getData().getGoods_data().getGoods_pic(),soImg);
            // Only a missing spec object clears the view; a present object's name, even empty, is
            // shown as is.
            if(mMode.getData().getData()!=null){
                goodSpace.setText(mMode.getData().getData().getSpec_child_name());
            }else {
                goodSpace.setText(null);
            }

        }
    }
}
