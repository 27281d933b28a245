/*
 * Shows goods from a GetMyorderResponse order in a RecyclerView and collects one comment per goods
 * entry. refreash loads a new list and drops the old comments. onBindViewHolder hands each
 * position to ViewHolder.bind, which fills the row and puts that position's saved comment back
 * into the EditText. The row's TextWatcher writes every edit to mComments under the holder's
 * current mPosition. Callers read the results back by position through getComment.
 */
package com.garravik.plife.activity.adpter;

import android.app.Activity;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.GetMyorderResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.ToolsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one row per ordered goods entry. Each row carries an EditText for that
 * item's comment; the text is kept here by item position, as rows are recycled.
 */
public class GoodsCommentAdapter extends RecyclerView.Adapter <GoodsCommentAdapter.ViewHolder>{
    private List <GetMyorderResponse.ResultBean.OrderListBean.GoodsBean>mDatas=new ArrayList <>();
    private Activity mActivity;
    /**
     * Maps position to comment text; every bound position gets an entry, even "", because setText
     * in bind fires the watcher.
     */
    private SparseArray<String> mComments=new SparseArray<>();

    public GoodsCommentAdapter(Activity activity){
        mActivity=activity;
    }

    public List <GetMyorderResponse.ResultBean.OrderListBean.GoodsBean> getmDatas(){
        return mDatas;
    }

    /**
     * The comment entered for the item at position, "" when none, whether or not its row is shown.
     */
    public String getComment(int position){
        return mComments.get(position,"");
    }

    public void refreash(List <GetMyorderResponse.ResultBean.OrderListBean.GoodsBean>mode){
        // A null list is ignored entirely: the old rows and comments stay.
        if(mode!=null){
            mDatas.clear();
            mDatas.addAll(mode);
            // Comments are keyed by position, so they must go with the old list or they would
            // attach to whichever new item takes that position.
            mComments.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        // viewType is not used; every row uses the same layout.
        return new ViewHolder();
    }

    @RequiresApi(api=android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder,int position){
        holder.bind(position);
    }

    @Override
    public int getItemCount(){
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.et_comment)
        EditText etComment;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        GetMyorderResponse.ResultBean.OrderListBean.GoodsBean beanMode;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        int mPosition;

        public ViewHolder(){
            // The row is inflated with a null parent, so the inflater applies no layout params
            // from the root of item_submit_goods_coment.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_submit_goods_coment,null));
            ButterKnife.bind(this,itemView);
            etComment.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s,int start,int count,int after){
                }

                @Override
                public void onTextChanged(CharSequence s,int start,int before,int count){
                }

                @Override
                public void afterTextChanged(Editable s){
                    // Stores under mPosition, the position this holder was last bound to.
                    mComments.put(mPosition,s.toString());
                }
            });
        }

        public View getItemView(){
            return itemView;
        }

        @Override
        public void onClick(View v){

        }

        @RequiresApi(api=android.os.Build.VERSION_CODES.JELLY_BEAN)
        public void bind(int position){
            beanMode=mDatas.get(position);
            // Must be set before etComment.setText below. setText fires afterTextChanged, which
            // stores under mPosition; set later, a holder moving from item 0 to item 2 would save
            // item 2's text over item 0's comment.
            mPosition=position;
            tvTitle.setText(beanMode.getData().getGoods_data().getGoods_name());
            // The price shows points, then a currency sign and the cash value formatted by
            // ToolsHelper.formatDouble.
            tvPrice.setText(beanMode.getData().getGoods_data().getIntergral()+"积分+￥"+ ToolsHelper.formatDouble(Double.valueOf(beanMode.getData().getGoods_data().getCash())));
            tvNumber.setText("×"+beanMode.getData().getBuy_num());
            Helper.LoadImage(beanMode.getData().getGoods_data().getGoods_pic(),ivCover);
            // a recycled row shows this item's own comment, not the one typed into it before
            etComment.setText(mComments.get(position,""));
        }
    }
}
