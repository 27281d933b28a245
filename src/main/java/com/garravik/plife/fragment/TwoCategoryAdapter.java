/*
 * Shows second-level goods categories as rows, each with a cover image and a name. refreash
 * replaces the whole backing list and redraws, onBindViewHolder fills each row from the entry at
 * its position, and a tap on the cover goes to the Click listener set through setmClick.
 */
package com.garravik.plife.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravik.plife.R;
import com.garravik.plife.entity.GoodsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类
 */

public class TwoCategoryAdapter extends RecyclerView.Adapter<TwoCategoryAdapter.ViewHolder> {
    /**
     * Created empty in the constructor and only changed in place by refreash, so it is never null
     * and getItemCount starts at 0.
     */
    private List<GoodsCategory.ResultBean.ListBean> mDatas;
    private Context context;

    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    private Click mClick;
    public TwoCategoryAdapter(Context context){
        this.context=context;
        mDatas=new ArrayList<>();

    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, then
     * redraws every row; an empty list clears the view.
     */
    public void refreash(List<GoodsCategory.ResultBean.ListBean>mode){
        mDatas.clear();
        mDatas.addAll(mode);
        notifyDataSetChanged();
    }

    @Override

    public TwoCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_two_category,null);
        return new TwoCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TwoCategoryAdapter.ViewHolder holder, int position) {
        // The picture is center-cropped and resized to 160 by 160 pixels before it is shown in the
        // cover view.
        Glide.with(context).load(mDatas.get(position).getData().getClass_pic()).centerCrop().override(160,160).into(holder.ivCover);
        holder.name.setText(mDatas.get(position).getData().getClass_name());
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row index, the category id and the category name; setmClick must
                // have been called before any cover is tapped.
                mClick.onItemClick(position,mDatas.get(position).getId(),mDatas.get(position).getData().getClass_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivCover;
        TextView name;
        public ViewHolder(View itemView) {
            super(itemView);
            ivCover=(ImageView) itemView.findViewById(R.id.iv_cover);
            name=(TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface Click{
        void onItemClick(int pos, long id,String name);
    }
}
