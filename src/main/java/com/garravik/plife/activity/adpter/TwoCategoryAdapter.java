/*
 * Shows second-level categories in a RecyclerView, each tile a cropped picture and a name.
 * refreash replaces mDatas when given a non-null list and redraws; there is no append. Each holder
 * inflates item_two_category through the adapter's activity. On bind it loads the picture with
 * Glide and attaches a picture click listener that reports the position, category id and name to
 * the Click set by setmClick.
 */
package com.garravik.plife.activity.adpter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravik.plife.R;
import com.garravik.plife.entity.GoodsCategory;

import java.util.ArrayList;
import java.util.List;

public class TwoCategoryAdapter extends RecyclerView.Adapter<TwoCategoryAdapter.ViewHolder> {
    private Activity mActivity;
    private List<GoodsCategory.ResultBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Called on every picture tap without a null check, so setmClick must run before a tile can be
     * tapped.
     */
    private Click mClick;


    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    public TwoCategoryAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * A null list leaves the current categories on screen.
     */
    public void refreash(List<GoodsCategory.ResultBean.ListBean> mode){
        if(mode!=null) {
            mDatas.clear();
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
        @Bind(R.id.name)
        TextView name;
        int mPosition;
        GoodsCategory.ResultBean.ListBean beanMode;

        public View getItemView(){
            return itemView;
        }

        public ViewHolder(){
            super(mActivity.getLayoutInflater().inflate(R.layout.item_two_category,null));
            ButterKnife.bind(this,itemView);
        }


        @Override
        public void onClick(View v) {
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void bind(int position){
            beanMode = mDatas.get(position);

            mPosition = position;

            // Glide center-crops the picture and requests it at 160 by 160 pixels. Passing the
            // activity ties the request to that activity's lifecycle.
            Glide.with(mActivity).
                    load(beanMode.getData().getClass_pic())
                    .centerCrop()
                    .override(160, 160)
                    .into(ivCover);
            name.setText(beanMode.getData().getClass_name());

            // The listener reads mPosition and beanMode at tap time, so it reports the category
            // last bound to this holder.
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onItemClick(mPosition,beanMode.getId(),beanMode.getData().getClass_name() );
                }
            });


        }

    };


    public interface Click {
        //position 表示该二级类别在列表中的位置 id 表示这个二级类别id
        void onItemClick(int position,long id,String title);
    }
}
