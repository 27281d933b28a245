/*
 * Checks the group-chat screens using teams planted through NIMClient's test hook. Each Team lists
 * member ids other than user 1, and user 1 is added when joined. openFromUserCenter reaches
 * MyGroupChatActivity through a FrameActivity tab and the UserCenter fragment. Tests then follow a
 * team row into GroupChatInfoActivity and compare names, notice and member ids.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.fragment.UserCenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.viewpagerindicator.IconTabPageIndicator;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: my group chats from UserCenter, a team's row, and its info screen through the team session. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /** Signs in as user 1, then the IM test hook joins user 1 to the given team (if any). */
    private static MyGroupChatActivity openFromUserCenter(Team team) {
        // The activity is built before signing in and the team added after, so UserCenter sees
        // user 1 and the team by the time its button is tapped.
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        if (team != null) NIMClient.addTeamForTest(team);
        ((IconTabPageIndicator) a.findViewById(R.id.indicator)).getChildAt(4).performClick();
        // The tab at index 4 shows UserCenter. The loop keeps the last UserCenter among the
        // fragments.
        UserCenter uc = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof UserCenter) uc = (UserCenter) f;
        uc.getView().findViewById(R.id.tv_group_chat).performClick();
        return (MyGroupChatActivity) Robo.next(a);
    }

    @Test
    public void withNoTeamTheUserIsTold() {
        // User 1 is in no team here, so the list stays empty and the toast appears.
        NIMClient.addTeamForTest(new Team("t0", "别人的群", null, "", TeamTypeEnum.Advanced, Arrays.asList("2")));
        openFromUserCenter(null);
        assertEquals("您还没有加入任何群组！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamIsListedAndOpensItsInfoScreen() {
        MyGroupChatActivity a = openFromUserCenter(new Team("t1", "家常菜交流群", null, "每周五分享一道新菜", TeamTypeEnum.Advanced, Arrays.asList("2")));
        // Two children, with the team row at index 1. Its text shows a member count of 2 in
        // brackets: member 2 plus user 1.
        Robo.until("team row", () -> a.xRecyclerView.getChildCount() == 2);
        assertEquals("家常菜交流群（2）", Robo.texts(a.xRecyclerView).get(0));

        a.xRecyclerView.getChildAt(1).findViewById(R.id.ll_item).performClick();
        GroupChatInfoActivity info = (GroupChatInfoActivity) Robo.next(a);
        assertEquals("家常菜交流群", info.tvChatName.getText().toString());
        assertEquals("每周五分享一道新菜", info.tvChatNotice.getText().toString());
        List<String> texts = Robo.texts(info.header);
        assertTrue(texts.toString(), texts.contains("聊天信息（2）"));
        RecyclerView members = info.recyclerView;
        Robo.until("members", () -> members.getChildCount() == 2);
        // Members appear as ids: the team's own member 2, then the joined user 1.
        assertEquals(Arrays.asList("2", "1"), Robo.texts(members));
    }

    @Test
    public void theInfoScreenListsThisTeamsMembersOnly() {
        // A second team with member 3 exists. Settling after the first members appear gives any
        // stray load time to add rows before the list is checked.
        NIMClient.addTeamForTest(new Team("t0", "别人的群", null, "", TeamTypeEnum.Advanced, Arrays.asList("3")));
        MyGroupChatActivity a = openFromUserCenter(new Team("t1", "家常菜交流群", null, "", TeamTypeEnum.Advanced, Arrays.asList("2")));
        Robo.until("team row", () -> a.xRecyclerView.getChildCount() == 2);
        a.xRecyclerView.getChildAt(1).findViewById(R.id.ll_item).performClick();
        GroupChatInfoActivity info = (GroupChatInfoActivity) Robo.next(a);
        Robo.until("members", () -> info.recyclerView.getChildCount() > 0);
        Robo.settle();
        assertEquals(Arrays.asList("2", "1"), Robo.texts(info.recyclerView));
    }
}
