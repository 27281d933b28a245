/*
 * Shows a RecyclerView list of chat teams, one row per Team with its name, member count and icon.
 * refreash copies a new list into the adapter's list and redraws it. Each ViewHolder inflates its
 * own row. When bound, it reads its Team from mDatas by position and forwards taps on the row to
 * the Click listener with the team's id.
 */
package com.garravik.plife.activity.adpter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.util.Helper;
import com.netease.nimlib.sdk.team.model.Team;
import com.viewlibrary.round.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder> {
    private Activity mActivity;
    private List<Team> mDatas = new ArrayList<>();
    private Click mClick;

    public GroupChatAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    public List<Team> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without notifying, so a later refreash clears and refills the
     * caller's list.
     */
    public void setmDatas(List<Team> mDatas) {
        this.mDatas = mDatas;
    }


    /**
     * A null list is ignored; an empty one clears all rows.
     */
    public void refreash(List<Team> mode) {
        if (mode != null) {
            mDatas.clear();
            mDatas.addAll(mode);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row has the same layout.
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

    public interface Click {
        void onClickGroupChat(String yxGroupId,Team team);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Team beanMode;
        @Bind(R.id.tv_group_name)
        TextView tvGroupName;
        @Bind(R.id.iv_img)
        RoundImageView ivImg;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        int mPosition;

        public ViewHolder() {
            // Inflates with the Activity's inflater and no parent, then binds the fields to the
            // new itemView.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_group_chat, null));
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        @Override
        public void onClick(View view) {

        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void bind(int position) {
            beanMode = mDatas.get(position);
            mPosition = position;
            // Example: a team named A with 5 members shows as A（5）, with full-width brackets.
            tvGroupName.setText(beanMode.getName()+"（"+ beanMode.getMemberCount()+"）");
            Helper.LoadImage(beanMode.getIcon(), ivImg);
            // The listener reads beanMode when tapped, which holds the Team from the latest bind,
            // so a recycled row reports its current team. mClick must be set before any tap.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClickGroupChat(beanMode.getId(),beanMode);
                }
            });
        }
    }
}
