/*
 * Drives the shop tab of FrameActivity and the ShopDetail screen under Robolectric, against the
 * server reached through Robo.server(). Some tests add goods or comments to that server's store
 * first, so that counts go past what is stored. Most tests begin with openShop or detail, which
 * sign user 1 in, open the screen and hold until its first data is drawn. sheet taps a button and
 * returns the newest popup, which is how the spec sheet is reached. The picked city lives in the
 * AppPreference singleton and is cleared after each test.
 */
package com.garravik.plife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garravik.plife.AppPreference;
import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.activity.FrameActivity;
import com.garravik.plife.activity.ShopDetail;
import com.garravik.plife.entity.Commodity;
import com.garravik.plife.entity.GoodsCommentResponse;
import com.garravik.plife.popwindown.GoodSpacePop;
import com.garravik.plife.popwindown.PopMode;
import com.garravik.plife.service.LocationService;
import com.garravik.plife.util.Helper;
import com.viewpagerindicator.IconTabPageIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.Store;

/** Jobs of the shop tab: categories and goods by city, search, goods detail with its spec sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * AppPreference is reached as a singleton, so a city picked in one test would otherwise stay
     * set for the next; clearing it lets openShop start from the default area, which the picker
     * test expects to read as 北京市.
     */
    @After
    public void forgetPickedCity() {
        AppPreference.getInstance().setLocationInfo(null);
    }

    /** FrameActivity with user 1 signed in and the shop tab chosen, its categories loaded. */
    private static Shop openShop() {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Signing in before the tab tap matters: TabsTest shows that tapping tabs 1 to 4 while
        // signed out only raises a sign-in dialog and leaves the pager on Home.
        Robo.signIn();
        ((IconTabPageIndicator) a.findViewById(R.id.indicator)).getChildAt(1).performClick();
        Shop shop = null;
        // The loop keeps the last Shop among the attached fragments and leaves shop null if none
        // is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof Shop) {
                shop = (Shop) f;
            }
        }
        // shop is reassigned inside the loop, so it is not effectively final; copying it into s
        // lets the lambda below capture it.
        Shop s = shop;
        // Both levels must show a known entry, 粮油调味 in the first-level list and 叶菜 in the second,
        // so categories of both levels have arrived before any test taps.
        Robo.until("categories", () -> Robo.withText(s.oneCategoryRecyclerview, "粮油调味") != null
                && Robo.withText(s.towCategoryRecyclerview, "叶菜") != null);
        return s;
    }

    /**
     * Finds the row text with the given name and clicks the iv_cover image in the same parent
     * view, so the tap lands on the tile's picture and not on its label.
     */
    private static void tapTile(Shop shop, String name) {
        ((View) Robo.withText(shop.towCategoryRecyclerview, name).getParent()).findViewById(R.id.iv_cover).performClick();
    }

    /**
     * Returns the popup Robolectric last recorded for the application, so the caller gets
     * whichever window the click opened; if the click opens none, an older popup or null comes
     * back.
     */
    private static PopupWindow sheet(ShopDetail d, int button) {
        d.findViewById(button).performClick();
        return shadowOf(Robo.app()).getLatestPopupWindow();
    }

    /**
     * The goods id goes in as a long extra named "id"; sd_price getting text marks the detail
     * reply as drawn.
     */
    private static ShopDetail detail(long id) {
        Robo.signIn();
        ShopDetail d = Robolectric.buildActivity(ShopDetail.class,
                new Intent(Robo.app(), ShopDetail.class).putExtra("id", id)).setup().get();
        Robo.until("goods detail", () -> d.findViewById(R.id.sd_price) != null
                && !((TextView) d.findViewById(R.id.sd_price)).getText().toString().isEmpty());
        return d;
    }

    @Test
    public void categoriesLeadToTheGoodsOfTheUsersCityPageByPage() {
        // Adds 21 goods, 生菜0 to 生菜20, in class 叶菜 and city 110100 next to the stored ones; with
        // the store's own two the class holds 23, which is a full first page of 20 plus a second
        // page of 3.
        for (int i = 0; i < 21; i++) {
            Robo.server().store().add("goods", 0, Store.obj("goods_name", "生菜" + i, "class_name", "叶菜", "intergral", 5,
                    "cash", "0.00", "inventory", 9, "status", 0, "city_code", "110100", "goods_pic", Robo.server().baseUrl() + "files/p.png"));
        }
        Shop shop = openShop();
        Robo.withText(shop.oneCategoryRecyclerview, "粮油调味").performClick();
        Robo.until("second level", () -> Robo.withText(shop.towCategoryRecyclerview, "食用油") != null);
        assertEquals("粮油调味", shop.tvTwoCategoryHead.getText().toString());
        tapTile(shop, "食用油");
        // Tapping a second-level tile swaps the list for its goods and turns the header into 返回;
        // prices are drawn as points plus cash, here 80积分+25.00现金.
        Robo.until("oil", () -> Robo.withText(shop.towCategoryRecyclerview, "压榨花生油") != null);
        assertEquals("返回", shop.back.getText().toString());
        assertTrue(Robo.texts(shop.towCategoryRecyclerview).contains("80积分+25.00现金"));

        // Back must restore the second-level tiles of 粮油调味 before another first-level category is
        // chosen.
        shop.back.performClick();
        Robo.until("first level again", () -> Robo.withText(shop.towCategoryRecyclerview, "食用油") != null);
        Robo.withText(shop.oneCategoryRecyclerview, "新鲜蔬果").performClick();
        Robo.until("vegetables", () -> Robo.withText(shop.towCategoryRecyclerview, "叶菜") != null);
        tapTile(shop, "叶菜");
        // The adapter stops at 20 items even though totalCount already reports all 23 goods.
        Robo.until("first page", () -> shop.mThirdlyCategoryAdapter.getItemCount() == 20);
        assertEquals(23, shop.totalCount);
        assertTrue(Robo.texts(shop.oneCategoryRecyclerview).containsAll(List.of("叶菜", "水果")));
        // Scrolling far past the end reaches the last row, which asks for the next page; the
        // adapter then grows from 20 to 23 with the remaining 3.
        shop.towCategoryRecyclerview.scrollBy(0, 100000);
        Robo.until("second page", () -> shop.mThirdlyCategoryAdapter.getItemCount() == 23);

        // Back at the top, the stored goods 有机菠菜 is on screen again, and clicking its row must
        // start ShopDetail with that goods' id, 301.
        shop.towCategoryRecyclerview.scrollToPosition(0);
        Robo.until("top row", () -> Robo.withText(shop.towCategoryRecyclerview, "有机菠菜") != null);
        ((View) Robo.withText(shop.towCategoryRecyclerview, "有机菠菜").getParent()).performClick();
        Intent next = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(ShopDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(301L, next.getLongExtra("id", 0));
    }

    @Test
    public void aCityPickedFromThePickerChoosesWhichGoodsAreShown() {
        Shop shop = openShop();
        assertEquals("北京市", shop.tvOneCategoryArea.getText().toString());
        shop.tvOneCategoryArea.performClick();
        Dialog picker = Robo.latestDialog();
        List<ListView> cols = new ArrayList<>();
        collectLists(picker.getWindow().getDecorView(), cols);
        // Each of the three picker columns gets its item at position 1, left to right, and 确定
        // confirms; the test expects this to choose 南山区 and to store ad code 440300 in
        // AppPreference.
        cols.get(0).performItemClick(null, 1, 1);
        cols.get(1).performItemClick(null, 1, 1);
        cols.get(2).performItemClick(null, 1, 1);
        Robo.withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("南山区", shop.tvOneCategoryArea.getText().toString());
        assertEquals("440300", AppPreference.getInstance().getLocationInfo().getAdCode());

        // With the new city, 叶菜 lists exactly one good, 菜心, so the goods list follows the picked
        // city's code.
        tapTile(shop, "叶菜");
        Robo.until("goods of Shenzhen", () -> Robo.withText(shop.towCategoryRecyclerview, "菜心") != null);
        assertEquals(1, shop.mThirdlyCategoryAdapter.getItemCount());
    }

    /**
     * Walks the view tree depth first in child order and collects every ListView without looking
     * inside one; the picker test relies on the columns coming out left to right.
     */
    private static void collectLists(View v, List<ListView> out) {
        if (v instanceof ListView) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectLists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void searchFindsGoodsByNameInTheUsersCity() {
        Shop shop = openShop();
        // onEditorAction with IME_ACTION_SEARCH opens a search activity, taken with Robo.next,
        // whose results must include 红富士苹果 at 30积分+9.90现金.
        shop.etOneCategorySeach.setText("苹果");
        shop.etOneCategorySeach.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity search = Robo.next(shop.getActivity());
        View results = search.findViewById(R.id.recyclerView);
        Robo.until("search results", () -> Robo.withText(results, "红富士苹果") != null);
        assertTrue(Robo.texts(results).contains("30积分+9.90现金"));

        // The search screen's own box searches again in place: a name with no match ends in the
        // 搜索内容不存在 toast, and an empty box is refused with 请输入商品名称, asserted without any wait.
        EditText box = (EditText) search.findViewById(R.id.et_seach);
        box.setText("荔枝");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Robo.until("nothing found", () -> "搜索内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsPicturesPriceAndCommentsAndTheSheetOffersSpecsAndStock() {
        // Goods 301 is expected to carry 2 pictures and a price of 20 points with no cash.
        ShopDetail d = detail(301);
        assertEquals("有机菠菜", ((TextView) d.findViewById(R.id.sd_title)).getText().toString());
        assertEquals("20积分+0.00现金", ((TextView) d.findViewById(R.id.sd_price)).getText().toString());
        ViewPager pictures = (ViewPager) ((ViewGroup) d.findViewById(R.id.sd_banner)).getChildAt(0);
        assertEquals(2, pictures.getAdapter().getCount());

        // The spec button's sheet shows stock as 库存50件 and offers 500克 and 1000克 under the label
        // 规格.
        View sheet = sheet(d, R.id.tv_good_space).getContentView();
        assertEquals("库存50件", ((TextView) sheet.findViewById(R.id.sd_number)).getText().toString());
        assertEquals("规格", ((TextView) sheet.findViewById(R.id.space)).getText().toString());
        assertTrue(Robo.texts(sheet.findViewById(R.id.id_flowlayout)).containsAll(List.of("500克", "1000克")));

        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) d.findViewById(R.id.tabLayout);
        // The second tab shows comments: position 1 is the heading with the count, and the single
        // stored comment sits at position 2 with its author and text, so an adapter count of 3
        // means one comment loaded.
        tabs.getTabAt(1).select();
        ListView list = (ListView) d.findViewById(R.id.listView);
        Robo.until("comments", () -> list.getAdapter().getCount() == 3);
        assertEquals(List.of("宝贝评价（1）"), Robo.texts(list.getAdapter().getView(1, null, list)));
        assertTrue(Robo.texts(list.getAdapter().getView(2, null, list)).containsAll(List.of("厨房小当家", "很新鲜，下次还买。")));
    }

    @Test
    public void theSheetWantsASpecCapsTheQuantityAtStockAndStartsAgainAtOne() {
        ShopDetail d = detail(302);
        View sheet = sheet(d, R.id.sd_btn_buy).getContentView();
        TextView count = (TextView) sheet.findViewById(R.id.number_text);
        // From a quantity of 1, three taps of add_btn reach only 3, and the third one draws the
        // stock toast; goods 302 is thus expected to have 3 in stock. Paying without a spec is
        // refused with 请选择规格.
        for (int i = 0; i < 3; i++) {
            sheet.findViewById(R.id.add_btn).performClick();
        }
        assertEquals("选择不能大于库存", ShadowToast.getTextOfLatestToast());
        assertEquals("3", count.getText().toString());
        sheet.findViewById(R.id.alipay).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.top_text).performClick();
        // count still points to the TextView of the first sheet, so reading 1 there shows that the
        // buy button reopens the same content view with its quantity reset, and one add again
        // gives 2.
        sheet = sheet(d, R.id.sd_btn_buy).getContentView();
        assertEquals("1", count.getText().toString());
        sheet.findViewById(R.id.add_btn).performClick();
        assertEquals("2", count.getText().toString());
    }

    /** The ids of the comments the detail list shows, in order. */
    private static List<Long> commentIds(ListView list) {
        List<Long> ids = new ArrayList<>();
        // Starts at adapter position 2 because the positions before it hold non-comment rows such
        // as the count heading; each later item is read as a ResultBean id.
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            ids.add(((GoodsCommentResponse.ResultBean) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void commentsComeOncePageByPageAndTheTabStartsThemAgain() {
        for (int i = 0; i < 25; i++) {
            // 25 comments for goods 301, on orders 500 to 524, join the one already stored: 26 in
            // all, so a first page of 20 and then a second page of 6.
            Robo.server().store().add("goods_comments", 2, Store.obj("goods_id", 301, "order_id", 500 + i, "content", "评价" + i));
        }
        ShopDetail d = detail(301);
        TabLayout tabs = (TabLayout) d.findViewById(R.id.tabLayout);
        ListView list = (ListView) d.findViewById(R.id.listView);
        tabs.getTabAt(1).select();
        Robo.until("first page", () -> list.getAdapter().getCount() == 2 + 20);
        // Selecting the last row asks for the next page; settling after at least 28 rows lets any
        // further reply land, so a page loaded twice would show as more than 26 ids or as repeated
        // ones.
        list.setSelection(list.getCount() - 1);
        Robo.until("second page", () -> list.getAdapter().getCount() >= 2 + 26);
        Robo.settle();
        assertEquals(26, new HashSet<>(commentIds(list)).size());
        assertEquals(26, commentIds(list).size());

        // Leaving the comments tab and coming back loads from the first page again; the ids must
        // then be unique and at least 20, so the list was cleared and not appended to.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        Robo.settle();
        List<Long> again = commentIds(list);
        assertEquals(again.size(), new HashSet<>(again).size());
        assertTrue(again.size() >= 20);
    }

    @Test
    public void aBuyCheckAnsweredWithAPageShowsTheNetworkToast() throws IOException {
        ShopDetail d = detail(304);
        LocationService.getInstance(Robo.app()).refreshLocation();
        View sheet = sheet(d, R.id.sd_btn_buy).getContentView();
        // The server answers with status 502 and an HTML page, and Robo.toldNetworkError wraps the
        // pay tap, so the buy check must end in the network toast and not fail on a body that is
        // not the expected data.
        Robo.withServer(502, "<html><body>502 Bad Gateway</body></html>",
                () -> Robo.toldNetworkError(() -> sheet.findViewById(R.id.alipay).performClick()));
    }

    @Test
    public void aSheetSetToOtherGoodsWantsItsOwnSpec() {
        ShopDetail d = detail(301);
        // Both goods are parsed from the store's rows with the app's Gson, so the popup gets its
        // data without a network call.
        Commodity spinach = Helper.Gs().fromJson(Robo.server().store().find("goods", 301), Commodity.class);
        Commodity apples = Helper.Gs().fromJson(Robo.server().store().find("goods", 302), Commodity.class);
        GoodSpacePop pop = new GoodSpacePop(d);
        List<PopMode> chosen = new ArrayList<>();
        pop.setAddCarOnClick(chosen::add);
        // Choosing 500克 for spinach and then setting apples must drop that choice: pay then gives
        // 请选择规格, and the add-car callback that fills chosen is never called.
        pop.setData(spinach, GoodSpacePop.PAY, new HashSet<>());
        ((View) Robo.withText(pop.getContentView(), "500克").getParent()).performClick();
        pop.setData(apples, GoodSpacePop.PAY, new HashSet<>());
        pop.getContentView().findViewById(R.id.alipay).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void thePicturesTurnWhileTheDetailIsShownAndStopWhenItCloses() {
        Robo.signIn();
        ActivityController<ShopDetail> c = Robolectric.buildActivity(ShopDetail.class,
                new Intent(Robo.app(), ShopDetail.class).putExtra("id", 301L)).setup();
        Robo.until("goods detail", () -> !((TextView) c.get().findViewById(R.id.sd_price)).getText().toString().isEmpty());
        ViewPager pictures = (ViewPager) ((ViewGroup) c.get().findViewById(R.id.sd_banner)).getChildAt(0);
        // With 2 pictures the pager alternates between 0 and 1, so after a turn the item is 1 -
        // shown; the loop idles the main looper in 100 ms steps for at most 4 seconds.
        int shown = pictures.getCurrentItem();
        for (int i = 0; i < 40 && pictures.getCurrentItem() == shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1 - shown, pictures.getCurrentItem());
        // Once the activity is paused, stopped and destroyed, another 4 seconds of idle time must
        // leave the item unchanged.
        c.pause().stop().destroy();
        shown = pictures.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(shown, pictures.getCurrentItem());
    }
}
