/*
 * Lists the current user's messages, such as comments, likes and comment likes, loaded page by
 * page using the last message's data_id as the cursor. mData holds every loaded message, and the
 * adapter draws its rows from it; refresh and load-more both go through getNextPage. Tapping a row
 * opens the linked detail screen. A long press offers to delete the message on the server and then
 * from the list.
 */
package com.garravik.plife.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.BaseEntity;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Message;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.WConfig;
import com.garravik.plife.view.BaseListAdapter;

import wolfwei.ui.RoundImageView;
import wolfwei.ui.TextHeader;

/**
 * 我的评论（列表）
 */
public class MyCommentList extends BaseListActivity {

    PageData<Message> mData = new PageData<>();
    MyCommentAdapter adapter = new MyCommentAdapter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setHasHeader(true);
        header.setText_middle("我的评论")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        MyCommentList.this.finish();
                    }

                    @Override
                    public void onRightClick(View v) {

                    }
                });
        // The first page is requested before setAdapter; adapter already exists as a field, so the
        // reset can notify it before it is attached.
        getNextPage(true);
        setAdapter(adapter);
        super.initView(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        getNextPage(true);
    }

    @Override
    public void onLoadMore() {
        getNextPage(false);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, MenuDetailActivity.class);
        // position indexes mData.data directly, and the message's data_id becomes the detail
        // screen's "id" extra.
        intent.putExtra("id", mData.data.get(position).data.data_id);
        startActivity(intent);
    }

    /**
     * 获取下一页
     * @param refresh
     */
    private void getNextPage(boolean refresh) {
        // A refresh clears mData through reset and redraws before the request, so stale rows do
        // not stay on screen while it runs.
        if (refresh) {
            mData.reset();
            adapter.notifyDataSetChanged();
        }
        // The cursor is the last loaded message's data_id passed through Long.valueOf, or null
        // when getLastData returns null, sent with the user id from app.
        Giwarp(Helper.Gi().MyMessageList(mData.getLastData() == null ? null : Long.valueOf(mData.getLastData().data.data_id), app.getUsetId()))
                .subscribe(new MyObserver<BaseListEntity2<Message>>(this) {
                    @Override
                    public void doNext(BaseListEntity2<Message> entity) {
                        // A null or empty result disables pull-to-load and shows a no-data toast,
                        // on load-more as well as on a first load. Otherwise the messages are
                        // appended and pull-to-load follows hasNext.
                        if (entity.result != null && (entity.result.size() != 0)) {
                            mData.pushback(entity.result);
                            adapter.notifyDataSetChanged();
                            listView.setPullLoadEnable(mData.hasNext());
                        } else {
                            listView.setPullLoadEnable(false);
                            ToastUtil.showToast(MyCommentList.this.getApplicationContext(), "暂无数据");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Both indicators are stopped, whichever gesture started the request.
                        listView.stopLoadMore();
                        listView.stopRefresh();
                    }
                });
    }

    class MyCommentAdapter extends BaseListAdapter<Message> {
        @Override
        public PageData<Message> getCurrentData() {
            return mData;
        }

        @Override
        public int getItemViewId() {
            return R.layout.my_comment_item;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return new MyCommentViewHolder(v);
        }
    }

    /**
     * Holds one row's views; showData fills them from obj, and the constructor ties tap and long
     * press to the holder's postion.
     */
    class MyCommentViewHolder extends IListItem<Message> {

        @Bind(R.id.mci_logo)
        RoundImageView mMciLogo;
        @Bind(R.id.mci_name)
        TextView mMciName;
        @Bind(R.id.mci_action)
        TextView mMciAction;
        @Bind(R.id.mci_time)
        TextView mMciTime;
        @Bind(R.id.mci_content)
        TextView mMciContent;
        @Bind(R.id.line_onClick)
        LinearLayout linearLayout;

        public MyCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The long-clickable row takes the touch, so its tap opens the recipe itself.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(postion);
                }
            });
            linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyCommentList.this);
                    // Tapping outside or pressing Back does not close the dialog, so only its two
                    // buttons close it.
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("是否删除此条消息");
                    alertDialog.setPositiveButton(MyCommentList.this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            MyCommentList.this.showLoading();

                            // The server delete uses the message's own id, not its data_id.
                            MyCommentList.this.Giwarp(Helper.Gi().getDeleterMessage(mData.data.get(postion).id)).subscribe(new MyObserver<BaseEntity>(MyCommentList.this) {
                                @Override
                                public void doNext(BaseEntity baseEntity) {
                                    MyCommentList.this.hideLoading();
                                    // The row leaves mData only after the server call succeeds;
                                    // removing at postion moves each later row up by one.
                                    mData.data.remove(postion);
                                    adapter.notifyDataSetChanged();
                                }
                            });

                        }
                    });
                    alertDialog.setNegativeButton(MyCommentList.this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();
                    // Consumed, so the release does not also open the recipe.
                    return true;
                }
            });
        }

        @Override
        public void showData() {
            mMciName.setText(obj.user.data.nickname);
            // 判断动作 1:comment 评论 2.like点赞 3.comment_like评论点赞
            String opName = "";
            if ("comment".equals(obj.data.op_name)) {
                opName = "评论了你";
            } else if ("like".equals(obj.data.op_name)) {
                opName = "点赞了你";
            } else if ("comment_like".equals(obj.data.op_name)) {
                opName = "点赞了你的评论";
            }
            // Any op_name other than the three checked above leaves the action label empty.
            mMciAction.setText(opName);
            mMciContent.setText("" + obj.data.content);
            // created_at goes through Long.valueOf before WConfig.FormatDate2 formats it for
            // display.
            mMciTime.setText(WConfig.FormatDate2(Long.valueOf(obj.created_at)));
            // The sender's user_pic is loaded into the round logo view through Helper.LoadImage.
            Helper.LoadImage(obj.user.data.user_pic, mMciLogo);
        }
    }
}
