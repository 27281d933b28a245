/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): team service (in-memory). */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    int queryTeamCountByTypeBlock(TeamTypeEnum type);

    InvocationFuture<List<Team>> queryTeamList();

    Team queryTeamBlock(String teamId);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);
}
