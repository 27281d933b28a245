package com.garravik.plife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.activity.FrameActivity;
import com.google.gson.JsonObject;
import com.viewpagerindicator.IconTabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Jobs of FrameActivity's tabs: Home's lists and version check, Nav's grid, the sign-in gate, UserCenter. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static <T extends Fragment> T tab(FrameActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private static IconTabPageIndicator tabs(FrameActivity a) {
        return (IconTabPageIndicator) a.findViewById(R.id.indicator);
    }

    @Test
    public void homeShowsBannersStylesAndRecommendationsAndLoadsTheNextPage() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Home home = tab(a, Home.class);
        Robo.until("recommendations", () -> home.alldata.data.size() == 20);
        assertEquals(3, home.bannerDataList.size());
        assertEquals("川菜", home.cookStyleList.get(0).data.food_series);
        ListView list = (ListView) home.getView().findViewById(R.id.list);
        assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(Robo.texts(list).contains("本周热门：宫保鸡丁"));
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        Robo.withText(footer, "加载更多").performClick();
        Robo.until("second page", () -> home.alldata.data.size() == 25);
        assertFalse(home.alldata.hasNext());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndTheCurrentOneNone() {
        FrameActivity current = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.until("home loaded", () -> tab(current, Home.class).alldata.data.size() > 0);
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject v = Store.data(Robo.server().store().first("versions"));
        v.addProperty("version_code", 2);
        Robolectric.buildActivity(FrameActivity.class).setup();
        Robo.until("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(Robo.withText(d.getWindow().getDecorView(), "有新的版本是否更新"));
    }

    @Test
    public void navTabShowsTheEntriesOfTheStandIn() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        tabs(a).getChildAt(2).performClick();
        Nav nav = tab(a, Nav.class);
        Robo.until("nav entries", () -> nav.getView() != null
                && ((RecyclerView) nav.getView().findViewById(R.id.list)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void signedOutUserIsAskedToSignInAndSignedInUserReachesUserCenter() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        for (int i = 1; i <= 4; i++) {
            tabs(a).getChildAt(i).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull(Robo.withText(d.getWindow().getDecorView(), "请先登录!"));
            d.dismiss();
            assertEquals(0, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        }

        Robo.storeSignIn(1);
        Robo.app()._login2();
        Robo.until("user restored", () -> Robo.app().getUserInfo() != null);
        tabs(a).getChildAt(4).performClick();
        assertEquals(4, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        UserCenter uc = tab(a, UserCenter.class);
        Robo.until("profile header", () -> uc.ucName != null && "测试用户".equals(uc.ucName.getText().toString()));
        assertEquals("100", uc.ucPoint.getText().toString());
    }

    @Test
    public void leavingUserCenterBeforeItsProfileArrivesShowsNoError() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        tabs(a).getChildAt(4).performClick();
        UserCenter uc = tab(a, UserCenter.class);
        Robo.until("profile header", () -> "测试用户".equals(uc.ucName.getText().toString()));
        tabs(a).getChildAt(3).performClick();
        Robo.settle();
        tabs(a).getChildAt(4).performClick();
        tabs(a).getChildAt(0).performClick();
        assertNull(uc.ucName);
        Robo.settle();
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertNull(Robo.withText(d.getWindow().getDecorView(), "亲，网络不给力哦！"));
    }
}
