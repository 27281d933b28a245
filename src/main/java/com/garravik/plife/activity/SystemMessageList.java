/*
 * Lists the user's system messages page by page and lets a long press delete one. getNextPage
 * requests a page for the stored cursor and user id and appends the results to mData, the PageData
 * shared with MyMessageAdapter. Pull-to-refresh resets mData first; load-more continues from the
 * cursor. Each row is a MyMessageViewHolder that renders one Message and, on a long press, asks
 * for confirmation and sends a delete request before removing that row locally. Loading indicators
 * are shown before a request and cleared in the observer callbacks.
 */
package com.garravik.plife.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.BaseEntity;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Message;
import com.garravik.plife.entity.User;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.WConfig;
import com.garravik.plife.view.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import wolfwei.ui.TextHeader;

public class SystemMessageList extends BaseListActivity {
    PageData<Message> mData = new PageData<>();
    /**
     * The adapter reads its rows straight from mData, so every change to mData must be followed by
     * notifyDataSetChanged.
     */
    MyMessageAdapter adapter = new MyMessageAdapter();
    /**
     * While this is false, each page request shows the loading indicator.
     */
    private boolean isShow = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setHasHeader(true);
        header.setText_middle("系统消息")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }

                    @Override
                    public void onRightClick(View v) {
                    }
                });
        // The first page is requested before the adapter is attached and before super.initView
        // runs.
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
    }

    /**
     * When refresh is true, paging is reset and the rows are cleared before the request. When it is
     * false, the request continues from mData's cursor.
     */
    private void getNextPage(boolean refresh) {

        if (!isShow) {
            showLoading();
        }
        // Clearing the rows and notifying before the request empties the list at once, so the
        // fetched page is not appended to stale rows.
        if (refresh) {
            mData.reset();
            adapter.notifyDataSetChanged();
        }
        Giwarp(Helper.Gi()
                .SystemMessageList(mData.getCursor(), app.getUsetId()))
                .subscribe(new MyObserver<BaseListEntity1<Message>>(this) {
                    @Override
                    public void doNext(BaseListEntity1<Message> response) {
                        hideLoading();
                        // An empty or missing list disables load-more and shows a "no data" toast;
                        // after a refresh the list therefore stays empty.
                        if (response.result.list == null || response.result.list.size() == 0) {
                            listView.setPullLoadEnable(false);
                            ToastUtil.showToast(getApplicationContext(), "暂无数据");

                        } else {
                            mData.pushback(response.result.list);
                            adapter.notifyDataSetChanged();
                            // Load-more stays enabled only while mData.hasNext() is true.
                            listView.setPullLoadEnable(mData.hasNext());
                        }
                    }

                    @Override
                    public void onCompleted() {

                        hideLoading();
                        listView.stopLoadMore();
                        listView.stopRefresh();
                    }
                });

    }

    class MyMessageAdapter extends BaseListAdapter {
        @Override
        public PageData getCurrentData() {
            return mData;
        }

        @Override
        public int getItemViewId() {
            return R.layout.system_message_item;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return new MyMessageViewHolder(v);
        }
    }

    class MyMessageViewHolder extends IListItem<Message> {

        @Bind(R.id.smi_name)
        TextView mSmiName;
        @Bind(R.id.smi_time)
        TextView mSmiTime;
        @Bind(R.id.smi_content)
        TextView mSmiContent;
        @Bind(R.id.sim_iamge)
        CircleImageView mSimIamge;
        @Bind(R.id.line_onClick)
        LinearLayout linearLayout;

        public MyMessageViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound before the long-click listener is set on linearLayout.
            ButterKnife.bind(this, itemView);
            linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(SystemMessageList.this);
                    // The dialog is not cancelable, so it closes only through its OK or cancel
                    // button.
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("是否删除此条消息");
                    alertDialog.setPositiveButton(getResources()
                            .getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showLoading();
                            Giwarp(Helper.Gi()
                                    .getDeleterSys(mData.data.get(postion).id))
                                    .subscribe(new MyObserver<BaseEntity>(SystemMessageList.this) {
                                        @Override
                                        public void doNext(BaseEntity response) {
                                            hideLoading();
                                            mData.data.remove(postion);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                        }

                    });
                    alertDialog.setNegativeButton(getResources()
                            .getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.create().show();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        @Override
        public void showData() {
            mSmiName.setText(obj.user.data.nickname);
            // Title and content are joined with a colon; for example, title "Notice" and content
            // "Update" show as "Notice:Update".
            mSmiContent.setText(obj.data.title + ":" + obj.data.content);
            // created_at is shown through WConfig.FormatDate rather than as the raw value.
            mSmiTime.setText(WConfig.FormatDate(obj.created_at));
            Helper.LoadImage(obj.user.data.user_pic, mSimIamge);
        }
    }
}
