/** Stand-in for the NetEase IM UIKit (not served): there is no session UI here, so a team session opens the team info screen. */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.custom.DefaultTeamSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class NimUIKit {
    private static Context context;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static DefaultTeamSessionCustomization teamCustomization;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The provider is only kept here and nothing in this stub reads it, whereas the UIKit shows
     * its texts as online state.
     */
    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static void setCommonTeamSessionCustomization(DefaultTeamSessionCustomization customization) {
        teamCustomization = customization;
    }

    public static void startTeamSession(Context ctx, String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team != null && teamCustomization != null) {
            teamCustomization.startTeamInfo(ctx != null ? ctx : context, team);
        }
    }
}
