/*
 * Shows a team chat's details. The Team passed in the intent as "chatTeam" supplies the header's
 * member count, the name and the announcement, and a five-column grid lists the members. The grid
 * starts empty and fills once the asynchronous member query returns; the members' accounts are
 * then turned into user info records and handed to GroupChatMemberAdapter. The header's left
 * button closes the screen.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.GroupChatMemberAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.TextHeader;

public class GroupChatInfoActivity extends BaseActivity {


    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_chat_name)
    TextView tvChatName;
    @Bind(R.id.tv_chat_notice)
    TextView tvChatNotice;
    Team chatTeam;
    GroupChatMemberAdapter mGroupChatMemberAdapter;
    @Override
    protected void preInit() {
        setLayoutId(R.layout.group_chat_info_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Requires the starting intent to carry a Team under "chatTeam"; every following line
        // reads from it.
        chatTeam = (Team) getIntent().getSerializableExtra("chatTeam");
        header.setText_middle("聊天信息（" + chatTeam.getMemberCount() + "）").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });

        tvChatName.setText(chatTeam.getName());
        tvChatNotice.setText(chatTeam.getAnnouncement());

        // Five members per grid row, so twelve members, for example, take three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mGroupChatMemberAdapter = new GroupChatMemberAdapter(this);
        recyclerView.setAdapter(mGroupChatMemberAdapter);
        // Grid entries are this team's members, as is the header count from
        // chatTeam.getMemberCount().
        NIMClient.getService(TeamService.class).queryMemberList(chatTeam.getId()).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                // A null result leaves the grid as it was.
                if (result == null) return;
                // Collects only account ids, in the order the members were returned, because the
                // user info lookup is keyed by account.
                List<String> accounts = new ArrayList<>();
                for (TeamMember member : result) accounts.add(member.getAccount());
                mGroupChatMemberAdapter.refreash(NIMClient.getService(UserService.class).getUserInfoList(accounts));
            }
        });

    }
}
