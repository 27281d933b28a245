/*
 * Lists the teams the user belongs to and opens a team chat session when one is tapped. initView
 * sets up the header, the adapter and a vertical layout with both pull gestures off, so the list
 * is filled once, by getGroup. getGroup first checks the counts of normal and advanced teams. Only
 * if there is at least one does it ask the team service for the full list, whose callback hands
 * the teams to the adapter.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.GroupChatAdapter;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.viewlibrary.ToastUtil;

import java.io.Serializable;
import java.util.List;

import wolfwei.ui.TextHeader;

public class MyGroupChatActivity extends BaseActivity implements Serializable {
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Created in initView; the team list callback refreshes it, and its click hook starts the
     * chat.
     */
    GroupChatAdapter mGroupChatAdapter;
    @Override
    protected void preInit() {
        setLayoutId(R.layout.pull_refresh_recycleview);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        header.setText_middle("我的群聊").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        mGroupChatAdapter = new GroupChatAdapter(this);
        xRecyclerView.setAdapter(mGroupChatAdapter);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        getGroup();
        mGroupChatAdapter.setmClick(new GroupChatAdapter.Click() {
            @Override
            public void onClickGroupChat(String groupId, Team beanMode) {
                // The team id from the tapped row opens the session; the Team object passed along
                // is not used.
                NimUIKit.startTeamSession(MyGroupChatActivity.this, groupId);
            }
        });

    }

    private void getGroup() {
        // Both counts are returned directly by the call. A user with teams of either type goes on
        // to the list query; otherwise only a notice is shown and the adapter stays empty.
        int group = NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(TeamTypeEnum.Normal);//普通群
        int groupDiscuss = NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(TeamTypeEnum.Advanced);
        if (group > 0 || groupDiscuss > 0) {
            NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
                @Override
                public void onResult(int code, List<Team> result, Throwable exception) {

                    mGroupChatAdapter.refreash(result);
                }

                @Override
                public void onFailed(int code) {
                    super.onFailed(code);
                    ToastUtil.showToast(MyGroupChatActivity.this, "网络异常");
                }
            });
        } else {
            ToastUtil.showToast(this, "您还没有加入任何群组！");

        }
    }
}
