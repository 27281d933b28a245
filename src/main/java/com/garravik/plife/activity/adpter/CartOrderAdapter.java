/*
 * Lists the goods entries of a GetOnceOrder result as rows on top of ListBaseAdapter. refresh
 * replaces and add appends to the private list mDatas, and each then calls notifyDataSetChanged.
 * getCount, createViewHolder and bindViewHolder feed the rows from that list. Each ViewHolder.bind
 * writes the name, quantity, points-plus-cash price, picture and spec into the views of
 * item_cart_order.
 */
package com.garravik.plife.activity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.GetOnceOrder;
import com.garravik.plife.util.Helper;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.FixRatioImageView;

public class CartOrderAdapter extends ListBaseAdapter <CartOrderAdapter.ViewHolder,GetOnceOrder.ResultBean.GoodsListBean>{
    private Context mContext;
    /**
     * Starts empty and is read directly by getCount and bindViewHolder, so it must not be null
     * while rows are drawn.
     */
    private List<GetOnceOrder.ResultBean.GoodsListBean>mDatas=new ArrayList <>();

    public CartOrderAdapter(Context context){
        this.mContext=context;
    }

    /**
     * Returns the live list, not a copy; edits made through it reach the screen only after a
     * notify.
     */
    public List <GetOnceOrder.ResultBean.GoodsListBean> getmDatas(){
        return mDatas;
    }

    /**
     * Swaps the backing list without notifying, so the rows change only after the next refresh,
     * add or notifyDataSetChanged; a null list breaks getCount.
     */
    public void setmDatas(List <GetOnceOrder.ResultBean.GoodsListBean> mDatas){
        this.mDatas=mDatas;
    }


    @Override
    public void refresh(List<GetOnceOrder.ResultBean.GoodsListBean> datas){
        // copied first: datas may be this adapter's own list, which clear() would empty
        datas=datas==null?null:new ArrayList<>(datas);
        mDatas.clear();
        // A null datas leaves the list empty, so refresh(null) clears every row.
        if(datas!=null){
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public void add(List<GetOnceOrder.ResultBean.GoodsListBean> datas){
        // Null appends nothing but still notifies.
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
        // The holder keeps this position in mPosition; bind does not change it later.
        return new ViewHolder(mContext,position);
    }
    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position){
        // Throws IndexOutOfBoundsException if position is not below getCount().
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
        GetOnceOrder.ResultBean.GoodsListBean mMode;
        ViewHolder(Context context,int position){
            super(context);
            // Needs mItemView, so it can only run after super(context).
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

        public void bind(GetOnceOrder.ResultBean.GoodsListBean model){
            mMode=model;
            soTitle.setText(mMode.getGoods().getData().getGoods_name());
            // The quantity follows a multiplication sign, e.g. a cart number of 3 shows as "×3".
            tvNumber.setText("×"+mMode.getOp_data().getShopping_cart_number());
            // Points and cash are joined with their Chinese labels, e.g. 100 and 5.5 give
            // "100积分+5.5现金".
            soPrice.setText(mMode.getGoods().getData().getIntergral()+"积分+"+mMode.getGoods().getData().getCash()+"现金");
            Helper.LoadImage(mMode.getGoods().getData().getGoods_pic(),soImg);
            // An empty or null spec name clears the view, so a reused row does not keep a previous
            // item's spec.
            if(!TextUtils.isEmpty(model.getOp_data().getSpec_child_name())){
                goodSpace.setText(model.getOp_data().getSpec_child_name());
            }else {
                goodSpace.setText(null);
            }
        }
    }
}
