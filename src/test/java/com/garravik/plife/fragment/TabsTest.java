/*
 * Builds FrameActivity, and once HomeTabActivity, under Robolectric and checks what each bottom
 * tab shows against the server reached through Robo.server(). Some tests edit that server's store
 * rows before the activity loads. tab finds a tab's fragment among those attached to the activity,
 * and tabs returns the indicator whose children 0 to 4 are clicked to switch tabs. Home is tab 0,
 * Nav 2, the cart 3 and UserCenter 4.
 */
package com.garravik.plife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.activity.FrameActivity;
import com.garravik.plife.activity.HomeTabActivity;
import com.garravik.plife.entity.Recommend;
import com.garravik.plife.util.WPreferences;
import com.garravik.plife.view.DailyRecommendViewHolder;
import com.google.gson.JsonObject;
import com.viewpagerindicator.IconTabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Jobs of FrameActivity's tabs: Home's lists and version check, Nav's grid, the sign-in gate, UserCenter. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Returns the first attached fragment of the class, or null when none is attached, so waits
     * that use it, such as the cart wait, check for null first.
     */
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
        // Home's first page holds 20 recommendations, with 3 banners and cook styles led by 川菜.
        Robo.until("recommendations", () -> home.alldata.data.size() == 20);
        assertEquals(3, home.bannerDataList.size());
        assertEquals("川菜", home.cookStyleList.get(0).data.food_series);
        ListView list = (ListView) home.getView().findViewById(R.id.list);
        // Rows outside the header and footer count 22, two more than the 20 recommendations.
        assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(Robo.texts(list).contains("本周热门：宫保鸡丁"));
        // The footer is built afresh from the adapter's last position; its 加载更多 adds a second page
        // of 5, and with 25 loaded hasNext reports no further page.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        Robo.withText(footer, "加载更多").performClick();
        Robo.until("second page", () -> home.alldata.data.size() == 25);
        assertFalse(home.alldata.hasNext());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndTheCurrentOneNone() {
        FrameActivity current = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Waiting for Home's data gives the first activity's version check time to finish before
        // the test asserts that no dialog appeared.
        Robo.until("home loaded", () -> tab(current, Home.class).alldata.data.size() > 0);
        assertNull(ShadowDialog.getLatestDialog());

        // version_code of the first versions row is raised to 2, so the next FrameActivity should
        // find a newer version and show 有新的版本是否更新; the test expects the change made on the
        // returned JsonObject to reach the server's reply.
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
        // Tab 2 is Nav, whose RecyclerView must reach 3 entries.
        tabs(a).getChildAt(2).performClick();
        Nav nav = tab(a, Nav.class);
        Robo.until("nav entries", () -> nav.getView() != null
                && ((RecyclerView) nav.getView().findViewById(R.id.list)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void signedOutUserIsAskedToSignInAndSignedInUserReachesUserCenter() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // While signed out, each of tabs 1 to 4 raises the 请先登录! dialog and the pager stays on
        // item 0.
        for (int i = 1; i <= 4; i++) {
            tabs(a).getChildAt(i).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull(Robo.withText(d.getWindow().getDecorView(), "请先登录!"));
            d.dismiss();
            assertEquals(0, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        }

        // Once user 1 is stored as signed in and _login2 has restored getUserInfo, tab 4 opens,
        // and UserCenter shows 测试用户 with 100 points.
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
    public void homeRefreshesWhileShownAndFillsItsListsWithoutBanners() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Home home = tab(a, Home.class);
        Robo.until("recommendations", () -> home.alldata.data.size() == 20);
        ListView list = (ListView) home.getView().findViewById(R.id.list);
        // A refresh, with a scroll of one list height while it runs, must end with exactly the 20
        // first-page items again.
        home.onRefresh();
        list.scrollListBy(list.getHeight());
        Robo.until("refreshed", () -> home.alldata.data.size() == 20);

        // With the banners table emptied, a new activity's Home must still fill cook styles and 20
        // recommendations.
        Robo.server().store().table("banners").clear();
        Home bare = tab(Robolectric.buildActivity(FrameActivity.class).setup().get(), Home.class);
        Robo.until("styles and recommendations without banners", () -> bare.cookStyleList.size() > 0 && bare.alldata.data.size() == 20);
    }

    @Test
    public void bannerStopsTurningWhenItsScreenCloses() {
        ActivityController<FrameActivity> c = Robolectric.buildActivity(FrameActivity.class).setup();
        Home home = tab(c.get(), Home.class);
        Robo.until("banners", () -> home.bannerDataList.size() == 3);
        ViewPager pager = (ViewPager) home.banner.findViewById(R.id.imgs);
        // After destroy, 7 seconds of idle main-looper time must not move the banner pager.
        c.pause().stop().destroy();
        int shown = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(shown, pager.getCurrentItem());
    }

    @Test
    public void recycledRecommendationRowShowsNothingOfTheEarlierItem() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Home home = tab(a, Home.class);
        Robo.until("recommendations", () -> home.alldata.data.size() > 0);
        // Binds one inflated row twice, first to a loaded recommendation and then to one whose
        // data is null, as a reused row would be; title and day must come back empty and not keep
        // the first item's text.
        View row = LayoutInflater.from(a).inflate(R.layout.dailyrecom_item, null);
        DailyRecommendViewHolder h = new DailyRecommendViewHolder(row);
        h.setData(home.alldata.data.get(0), 0);
        Recommend empty = new Recommend();
        empty.data = null;
        h.setData(empty, 1);
        assertEquals("", ((TextView) row.findViewById(R.id.dr_title)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.dr_day)).getText().toString());
    }

    @Test
    public void storedUidWithoutCachedUserIsRestoredAndOpensTabsWithoutProfileFlag() {
        // User 1's row loses is_fill_info, and the test stores uid 1 in WPreferences and clears
        // AppPreference's login info, so _login2 restores from the stored uid alone; is_fill_info
        // is then null and tab 4 must still open.
        Store.data(Robo.server().store().user(1)).remove("is_fill_info");
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        WPreferences.getInstence(Robo.app()).setUid("1");
        com.garravik.plife.AppPreference.getInstance().clearUserLoginInfo();
        Robo.app()._login2();
        Robo.until("user restored", () -> Robo.app().getUserInfo() != null);
        assertNull(Robo.app().getUserInfo().data.is_fill_info);
        tabs(a).getChildAt(4).performClick();
        assertEquals(4, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void olderTabHostKeepsOneCopyOfEachTabWhenRecreated() {
        ActivityController<HomeTabActivity> c = Robolectric.buildActivity(HomeTabActivity.class).setup();
        // Recreation must not put a second Home next to the one the fragment manager restores.
        c.recreate();
        int homes = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof Home) homes++;
        }
        assertEquals(1, homes);
    }

    @Test
    public void leavingUserCenterOrTheCartBeforeTheirRepliesArriveShowsNoError() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        tabs(a).getChildAt(4).performClick();
        UserCenter uc = tab(a, UserCenter.class);
        Robo.until("profile header", () -> "测试用户".equals(uc.ucName.getText().toString()));
        tabs(a).getChildAt(3).performClick();
        Robo.settle();
        tabs(a).getChildAt(4).performClick();
        tabs(a).getChildAt(0).performClick();
        // After UserCenter and the cart are visited and left for Home, ucName is null, so
        // UserCenter drops its view references when it is left.
        assertNull(uc.ucName);
        Robo.settle();
        // The stand-in answers only once its store is let go: the cart's reply comes after it was left.
        synchronized (Robo.server().store()) {
            tabs(a).getChildAt(3).performClick();
            Robo.until("cart shown", () -> tab(a, ShoppingCartFragment.class) != null && tab(a, ShoppingCartFragment.class).plvListView != null);
            ShoppingCartFragment cart = tab(a, ShoppingCartFragment.class);
            tabs(a).getChildAt(0).performClick();
            // The wait confirms that the cart has released plvListView before any of its replies
            // can arrive.
            Robo.until("cart left", () -> cart.plvListView == null);
        }
        // With the lock released, the held replies reach screens already left, and no shown dialog
        // may then say 亲，网络不给力哦！.
        Robo.settle();
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertNull(Robo.withText(d.getWindow().getDecorView(), "亲，网络不给力哦！"));
    }
}
