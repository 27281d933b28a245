/** Stand-in for the NetEase IM UIKit (not served): a team session's info button opens the given activity with extra "chatTeam". */
package com.netease.nim.uikit.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.team.model.Team;

public class DefaultTeamSessionCustomization {
    private final Class<? extends Activity> infoActivity;

    public DefaultTeamSessionCustomization(Class<? extends Activity> infoActivity) {
        this.infoActivity = infoActivity;
    }

    public void startTeamInfo(Context context, Team team) {
        Intent intent = new Intent(context, infoActivity);
        intent.putExtra("chatTeam", team);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
