/*
 * Drives the recipe screens through Robolectric against the test server's store. Each test seeds
 * recipes with addMenus or uses rows already in the store. It then opens a screen through the home
 * screen (home) or directly (style, buildActivity), and waits with Robo.until for asynchronous
 * replies before asserting. The static helpers find fragments and views, count and build list rows
 * without header and footer views, and imitate gestures with raw MotionEvents. Sign-in happens
 * after FrameActivity is set up, so home waits for the Home fragment's view to show the 川菜 entry
 * before any test clicks it.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.fragment.Home;
import com.garravik.plife.fragment.Nav;
import com.garravik.plife.util.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.IconTabPageIndicator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import wolfwei.ui.TextHeader;

/** Jobs of the recipe lists: a cook style's two tabs, search, and the web pages of banners and Nav. */
@RunWith(RobolectricTestRunner.class)
public class MenuListsTest {

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * cls, or null when no such fragment is attached.
     */
    private static <T extends Fragment> T frag(android.support.v4.app.FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Depth-first, pre-order search: the view itself is tested first, then each child in index
     * order, so the first match in that order wins; returns null when nothing in the tree matches.
     */
    private static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Adds n recipes named name+i (style, like = i, collection = n - i) by user 2. */
    private static void addMenus(int n, String name, String style) {
        // With like = i and collection = n - i the two orders are reversed: for n = 21, name21 has
        // 21 likes and 0 favourites while name1 has 1 like and 20 favourites, so name21 heads the
        // by-likes list and name1 the by-favourites list.
        for (int i = 1; i <= n; i++) {
            Robo.server().store().add("menus", 2, Store.obj("food_name", name + i, "food_type", style, "taste", "咸鲜",
                    "cover_pic", "", "status", 0, "like", i, "collection", n - i));
        }
    }

    private static FrameActivity home() {
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        // The wait covers the Home fragment getting its view and its 川菜 entry appearing after
        // sign-in.
        Robo.until("home", () -> frag(f, Home.class).getView() != null
                && Robo.withText(frag(f, Home.class).getView(), "川菜") != null);
        return f;
    }

    private static ListView rows(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.plv_list_view)).getRefreshableView();
    }

    private static int count(ListView l) {
        // Only data rows count: a list with one header, one footer and 20 recipes reports getCount
        // 22 and yields 20 here.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static View row(ListView l, int i) {
        // Positions are shifted past the header views, and a null convertView makes the adapter
        // build a fresh row from its current data.
        return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
    }

    /** A user's pull up at the end of a pull-to-refresh list. */
    private static void pullUp(Fragment f) {
        ListView l = rows(f);
        // Thirty scrolls of one list height each bring the list to its end, so the pull that
        // follows starts at the last row.
        for (int i = 0; i < 30; i++) {
            l.scrollListBy(l.getHeight());
        }
        Robo.settle();
        View p = f.getView().findViewById(R.id.plv_list_view);
        long t = SystemClock.uptimeMillis();
        // One ACTION_DOWN at y = 350, then forty ACTION_MOVE events each 8 px higher, ending at y
        // = 350 - 40 * 8 = 30: a 320 px upward drag that the pull-to-refresh view reads as a pull
        // up from the bottom.
        for (int i = 0; i <= 40; i++) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 100, 350 - i * 8, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 30, 0));
    }

    @Test
    public void cookStyleListsItsRecipesByLikesAndByFavouritesAndOpensOne() {
        // 21 recipes exceed a 20-row page, so a second page has to be fetched.
        addMenus(21, "川味小炒", "川菜");
        FrameActivity f = home();
        Robo.withText(frag(f, Home.class).getView(), "川菜").performClick();
        MenuStyleList a = (MenuStyleList) Robo.next(f);
        assertEquals("川菜", a.header.middle.getText().toString());
        ListView byLike = rows(a.mPraiseFragment);
        // By likes, the first page holds 20 rows headed by 川味小炒21, the recipe with the most likes.
        Robo.until("by likes", () -> count(byLike) == 20);
        assertEquals("川味小炒21", Robo.texts(row(byLike, 0)).get(0));
        pullUp(a.mPraiseFragment);
        // After the pull up the list grows to 22 data rows, so the second page is appended to the
        // first rather than replacing it.
        Robo.until("second page", () -> count(byLike) == 22);

        // Switching the sort shows the favourites fragment and hides the likes fragment. The wait
        // checks for a view before counting rows, so it doesn't fail while the switch is still
        // being processed.
        a.msSortFav.performClick();
        Robo.until("by favourites", () -> a.mLikeFragment.getView() != null && count(rows(a.mLikeFragment)) == 20);
        ListView byFav = rows(a.mLikeFragment);
        assertTrue(a.mPraiseFragment.isHidden());
        assertEquals("川味小炒1", Robo.texts(row(byFav, 0)).get(0));
        // Clicking the first favourites row records a start of MenuDetailActivity. Robo.next(a,
        // open) then launches that intent, so the loaded recipe can be checked against the row's
        // name.
        row(byFav, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), open.getComponent().getClassName());
        MenuDetailActivity d = (MenuDetailActivity) Robo.next(a, open);
        Robo.until("recipe", () -> d.menu != null);
        assertEquals("川味小炒1", d.menu.data.food_name);
    }

    private static ActivityController<MenuStyleList> style(String style) {
        // Builds and sets up a style screen directly, passing the cook style in the "style" extra.
        return Robolectric.buildActivity(MenuStyleList.class,
                new Intent(Robo.app(), MenuStyleList.class).putExtra("style", style)).setup();
    }

    @Test
    public void aPullOnTheStyleScreensOwnListLoadsItsPage() {
        addMenus(21, "川味小炒", "川菜");
        MenuStyleList a = style("川菜").get();
        long t = SystemClock.uptimeMillis();
        // A 390 px downward drag from y = 10 to y = 400 on the screen's own list triggers its
        // refresh, which loads the first page of 20 recipes with the most liked first.
        a.list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        a.list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        Robo.until("the list's page", () -> a.allData.data.size() == 20);
        assertEquals("川味小炒21", a.allData.data.get(0).data.food_name);
    }

    @Test
    public void leavingAStyleScreenBeforeItsRepliesCrashesNothing() throws Exception {
        // The handler may be called from other threads, so crashes go into a thread-safe list and
        // are checked only after the original handler is restored.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((th, e) -> crashes.add(e));
        try {
            // Four runs: the likes tab or the favourites tab, each destroyed either before any
            // reply arrives or after one has.
            for (boolean byFav : new boolean[]{false, true}) {
                for (boolean replied : new boolean[]{false, true}) {
                    ActivityController<MenuStyleList> c;
                    // The stand-in answers only once its store is let go.
                    synchronized (Robo.server().store()) {
                        // With replied false, pause, stop and destroy all happen while the lock is
                        // held, so every reply reaches a destroyed screen.
                        c = style("川菜");
                        if (byFav) {
                            c.get().msSortFav.performClick();
                            // Runs the pending fragment transaction now, so the switch to the
                            // favourites fragment takes effect while the lock is still held.
                            c.get().getSupportFragmentManager().executePendingTransactions();
                        }
                        if (!replied) {
                            c.pause().stop().destroy();
                        }
                    }
                    if (replied) {
                        // Half a second lets the reply arrive before the screen is torn down.
                        Thread.sleep(500);
                        c.pause().stop().destroy();
                    }
                    // Settling runs the callbacks the late replies posted; a crash against the
                    // destroyed screen would surface there.
                    Robo.settle();
                }
            }
        } finally {
            // Restored in finally, so a failed run can't leave the handler swallowing crashes in
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        // When the check fails, its message lists every collected throwable.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void searchShowsHotTagsListsMatchesByPagesAndKeepsTheTerm() {
        // 21 recipes named 鸡翅 give the search more than one 20-row page.
        addMenus(21, "鸡翅", "家常菜");
        FrameActivity f = home();
        ((TextHeader) frag(f, Home.class).getView().findViewById(R.id.header)).right.performClick();
        SearchActivity a = (SearchActivity) Robo.next(f);
        // Three hot tags must be shown. The tag's clickable view is the parent of its text, which
        // is why getParent is clicked.
        Robo.until("hot tags", () -> a.searchHots.getChildCount() == 3);
        ((View) Robo.withText(a.searchHots, "鸡").getParent()).performClick();
        Robo.until("first page", () -> a.searchData.data.size() == 20);
        assertEquals("鸡翅21", a.searchData.data.get(0).data.food_name);
        // The adapter's last item is the load-more row, and clicking the view found by its text
        // asks for the next page.
        Robo.withText(a.searchList.getAdapter().getView(a.searchList.getCount() - 1, null, a.searchList), "加载更多").performClick();
        // The second page brings the total to 23, with 白切鸡 at index 21 right after the 21 added
        // recipes.
        Robo.until("second page", () -> a.searchData.data.size() == 23);
        assertEquals("白切鸡", a.searchData.data.get(21).data.food_name);
        // Adapter position of the 23rd data row, counted past the headers; clicking it must start
        // a screen for recipe 101.
        int row = a.searchList.getHeaderViewsCount() + 22;
        a.searchList.performItemClick(null, row, a.searchList.getAdapter().getItemId(row));
        assertEquals(101L, shadowOf(a).getNextStartedActivity().getLongExtra("id", 0));

        // A fresh SearchActivity shows the history with the last term first, so the term outlives
        // the screen that searched for it.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.tvHistory.getVisibility());
        assertEquals("鸡", again.mSearchHistoryAdapter.getmDatas().get(0));
    }

    @Test
    public void searchWithoutMatchesSaysSoAndHistoryCanBeCleared() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        a.searchBar.setText("佛跳墙");
        // Calling onEditorAction with IME_ACTION_SEARCH submits the typed term the way the
        // keyboard's search key would.
        a.searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Robo.until("no result", () -> "暂无菜谱".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.tvDelete.getVisibility());
        // Clearing needs confirmation: the positive button of the latest AlertDialog is pressed,
        // then settling lets the list update.
        a.tvDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.settle();
        assertEquals(View.GONE, a.tvHistory.getVisibility());
        assertEquals(0, a.mSearchHistoryAdapter.getCount());
        // A new screen still hides the history, so the clearing was saved and not only applied to
        // this adapter.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, again.tvHistory.getVisibility());
    }

    @Test
    public void bannerAndNavEntryOpenTheirWebPages() {
        FrameActivity f = home();
        // The banner is found by its tag: the first view whose tag is a BannerData of type 0.
        View banner = find(frag(f, Home.class).getView(),
                v -> v.getTag() instanceof BannerData && ((BannerData) v.getTag()).data.type == 0);
        banner.performClick();
        WebViewActivity about = (WebViewActivity) Robo.next(f);
        assertEquals("关于谱生活", ((TextHeader) about.findViewById(R.id.header)).middle.getText().toString());
        assertEquals(Robo.server().baseUrl() + "pages/about.html",
                shadowOf((android.webkit.WebView) about.findViewById(R.id.mwebview)).getLastLoadedUrl());

        ((IconTabPageIndicator) f.findViewById(R.id.indicator)).getChildAt(2).performClick();
        // Clicking the indicator's third child shows Nav. The wait holds until the fragment
        // exists, has a view, and its RecyclerView holds three entries; then the first entry's
        // image is clicked.
        Robo.until("nav entries", () -> frag(f, Nav.class) != null && frag(f, Nav.class).getView() != null
                && ((RecyclerView) frag(f, Nav.class).getView().findViewById(R.id.list)).getChildCount() == 3);
        ((RecyclerView) frag(f, Nav.class).getView().findViewById(R.id.list)).getChildAt(0)
                .findViewById(R.id.nav_iv).performClick();
        Activity nav = Robo.next(f);
        assertEquals(WebViewActivity.class, nav.getClass());
        // Each web page shows its own title in the header and loads a page under the server's base
        // URL.
        assertEquals("社区生鲜", ((TextHeader) nav.findViewById(R.id.header)).middle.getText().toString());
        assertEquals(Robo.server().baseUrl() + "pages/nav.html",
                shadowOf((android.webkit.WebView) nav.findViewById(R.id.mwebview)).getLastLoadedUrl());
    }
}
