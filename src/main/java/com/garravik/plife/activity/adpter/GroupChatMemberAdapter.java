/*
 * Shows a RecyclerView list of chat members from NimUserInfo records, one row each with name and
 * avatar. refreash copies a new list into the adapter's list and redraws it. Each ViewHolder
 * inflates its own row and, when bound, reads its record from mDatas by position.
 */
package com.garravik.plife.activity.adpter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.util.Helper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.viewlibrary.round.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMemberAdapter extends RecyclerView.Adapter<GroupChatMemberAdapter.ViewHolder> {
    private Activity mActivity;
    private List<NimUserInfo> mDatas = new ArrayList<>();

    public GroupChatMemberAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public List<NimUserInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without notifying, so a later refreash clears and refills the
     * caller's list.
     */
    public void setmDatas(List<NimUserInfo> mDatas) {
        this.mDatas = mDatas;
    }


    /**
     * A null list is ignored; an empty one clears all rows.
     */
    public void refreash(List<NimUserInfo> mode) {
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

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        NimUserInfo beanMode;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_head)
        RoundImageView ivHead;

        int mPosition;

        public ViewHolder() {
            // Inflates with the Activity's inflater and no parent, then binds the fields to the
            // new itemView.
            super(mActivity.getLayoutInflater().inflate(R.layout.item_group_chat_member, null));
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
            // Looks up the record by position in mDatas. Name and avatar are set on every bind, so
            // a recycled row shows only its current member.
            beanMode = mDatas.get(position);
            mPosition = position;
            tvName.setText(beanMode.getName());
            Helper.LoadImage(beanMode.getAvatar(), ivHead);
        }
    }
}
