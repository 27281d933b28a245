/*
 * Shows a list of praise entries and opens a detail screen when a row is tapped. Each row shows a
 * food's cover image, title, like and collection counts, and the posting user's nickname and
 * avatar. The adapter keeps its own list, mDatas: refresh replaces it, add appends to it, and both
 * redraw the list. ListBaseAdapter calls createViewHolder to build a row holder with the menu_item
 * layout and bindViewHolder to fill it from mDatas at a position.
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
import com.garravik.plife.entity.Praise;
import com.garravik.plife.util.Helper;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.RoundImageView;

public class PraiseAdapter extends ListBaseAdapter<PraiseAdapter.ViewHolder, Praise.ResultBean.ListBean> {
    /**
     * Sole data source for getCount and bindViewHolder; only refresh and add change it.
     */
    List<Praise.ResultBean.ListBean> mDatas = new ArrayList<Praise.ResultBean.ListBean>();
    private Context mContext;

    public PraiseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void refresh(List<Praise.ResultBean.ListBean> datas) {
        // Clearing comes first, so a null argument leaves the list empty rather than unchanged.
        mDatas.clear();
        if (datas != null)
            mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void add(List<Praise.ResultBean.ListBean> datas) {
        // A null list appends nothing, but the list is still redrawn.
        if (datas != null)
            mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        // The position given here is stored in the holder, but clicks use the bound model, not
        // this position.
        return new ViewHolder(mContext,i);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int i) {
        // i must be below getCount(), otherwise get throws.
        viewHolder.bind(mDatas.get(i));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    class ViewHolder extends BaseHolder implements View.OnClickListener{

        @Bind(R.id.mi_img)
        FixRatioImageView miImg;
        @Bind(R.id.mi_title)
        TextView miTitle;
        @Bind(R.id.mi_like)
        TextView miLike;
        @Bind(R.id.mi_fav)
        TextView miFav;
        @Bind(R.id.mi_logo)
        RoundImageView miLogo;
        @Bind(R.id.mi_name)
        TextView miName;

        Praise.ResultBean.ListBean mMode;
        int mPosition;

        /**
         * ButterKnife.bind uses mItemView from BaseHolder, so it must run after super(context);
         * the whole row, not a child view, receives clicks.
         */
        public ViewHolder(Context context, int position) {
            super(context);
            mPosition = position;
            ButterKnife.bind(this, mItemView);
            mItemView.setOnClickListener(this);
        }

        /**
         * Negative counts display as 0; for example, a like value of -1 shows "0". cover_pic is a
         * comma-separated list, and only its first entry is loaded: "a.jpg,b.jpg" loads "a.jpg". A
         * null cover_pic passes null to LoadImage.
         */
        public void bind(Praise.ResultBean.ListBean model) {
            mMode = model;
            miTitle.setText(mMode.getData().getFood_name());
            int like = mMode.getData().getLike()<0?0:mMode.getData().getLike();
            int fav = mMode.getData().getCollection() < 0 ? 0 : mMode.getData().getCollection();
            miLike.setText(String.valueOf(like));
            miFav.setText(String.valueOf(fav));
            miName.setText(mMode.getUser().getUser_data().getNickname());
            Helper.LoadImage(mMode.getUser().getUser_data().getUser_pic(),miLogo);
            Helper.LoadImage(mMode.getData().getCover_pic() == null ? null : mMode.getData().getCover_pic().split(",")[0],miImg);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.menu_item;
        }

        @Override
        public void onClick(View v) {
            // Passes the id of the model last bound to this holder under the extra key "id"; mMode
            // is set only by bind.
            Intent intent = new Intent(mContext, MenuDetailActivity.class);
            intent.putExtra("id", mMode.getId());
            mContext.startActivity(intent);
        }
    }
}
