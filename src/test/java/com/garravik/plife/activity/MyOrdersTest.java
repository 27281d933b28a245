/*
 * Tests user 2's orders through Robolectric against the test server's store: the list, confirming
 * receipt, commenting on each goods of order 407, removal, the detail, purchase records and error
 * replies. Helpers sign in as user 2 and open screens the way a user reaches them. They find list
 * rows by goods name, building each adapter item afresh, and read or write the store directly to
 * seed orders or check what a screen sent. Comment tests chain openMyOrders, openComment, comment
 * and a submit tap, then compare comments(), the stored comments of order 407, with what was
 * typed.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.fragment.UserCenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.IconTabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.OrderApi;
import stubserver.Store;

/** Jobs of my orders (user 2's seeded orders 401-407): the list, receipt, comments, removal, detail, purchase records. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static Store store() {
        return Robo.server().store();
    }

    private static void signInUser2() {
        // Signs in by phone and password, then waits until the app holds user info, because the
        // login reply arrives asynchronously.
        Robo.app().login(null, "13900000000", "123456");
        Robo.until("signed in", () -> Robo.app().getUserInfo() != null);
    }

    /** MyOrderActivity from UserCenter's my_order entry, once it shows rows orders. */
    private static MyOrderActivity openMyOrders(int rows) {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        signInUser2();
        ((IconTabPageIndicator) a.findViewById(R.id.indicator)).getChildAt(4).performClick();
        UserCenter uc = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof UserCenter) uc = (UserCenter) f;
        uc.getView().findViewById(R.id.my_order).performClick();
        MyOrderActivity m = (MyOrderActivity) Robo.next(a);
        // Waits for the given number of adapter items, since the list fills from a network reply.
        Robo.until(rows + " orders", () -> m.myOrderAdapter.getCount() == rows);
        return m;
    }

    /** The list row showing this order's first goods, as the list draws it now. */
    private static View row(PullToRefreshListView p, String title) {
        ListView l = p.getRefreshableView();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            // Each position is built with a null convertView, so the row reflects the adapter's
            // current data even if the list hasn't redrawn. Positions include header views, and
            // null comes back when no row shows the title, which tests use to prove a removal.
            View v = l.getAdapter().getView(i, null, l);
            if (Robo.withText(v, title) != null) return v;
        }
        return null;
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    /** Copies of order 401 (one goods line each), newer than the seeded orders. */
    private static void moreOrders(int n) {
        JsonObject src = store().find("orders", 401);
        for (int i = 0; i < n; i++) {
            // Each copy gets a deep copy of 401's data and a fresh goods line with a new id and an
            // order_id pointing at the copy. No JSON objects are shared, and each copy has exactly
            // one line.
            JsonObject o = store().add("orders", 2, Store.data(src).deepCopy());
            JsonObject line = src.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            line.addProperty("id", store().nextId());
            Store.data(line).addProperty("order_id", Store.id(o));
            JsonArray goods = new JsonArray();
            goods.add(line);
            o.add("goods", goods);
        }
    }

    /** GoodsCommentActivity from the comment button of the order whose first goods is 红富士苹果 (order 407). */
    private static GoodsCommentActivity openComment(MyOrderActivity m) {
        row(m.plvListview, "红富士苹果").findViewById(R.id.tv_comment).performClick();
        // peek leaves the for-result intent queued, so a later getNextStartedActivityForResult can
        // still deliver the comment screen's result back to the orders list.
        return (GoodsCommentActivity) Robo.next(m, shadowOf(m).peekNextStartedActivityForResult().intent);
    }

    /** Types the comment into the row of this goods. */
    private static void comment(GoodsCommentActivity c, String goods, String text) {
        // Only rows currently laid out in the RecyclerView are reached; goods scrolled off screen
        // get no text.
        for (int i = 0; i < c.xRecyclerView.getChildCount(); i++) {
            if (Robo.withText(c.xRecyclerView.getChildAt(i), goods) != null) {
                ((EditText) c.xRecyclerView.getChildAt(i).findViewById(R.id.et_comment)).setText(text);
            }
        }
    }

    /** goods name -> comment field text of the goods rows on screen. */
    private static Map<String, String> shownComments(GoodsCommentActivity c) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < c.xRecyclerView.getChildCount(); i++) {
            View row = c.xRecyclerView.getChildAt(i);
            // Children without an et_comment field are skipped, and a later row with the same
            // title overwrites an earlier one.
            if (row.findViewById(R.id.et_comment) != null) m.put(((TextView) row.findViewById(R.id.tv_title)).getText().toString(),
                    ((EditText) row.findViewById(R.id.et_comment)).getText().toString());
        }
        return m;
    }

    /** goods id -> comment text of order 407's comments. */
    private static Map<Long, String> comments() {
        Map<Long, String> m = new HashMap<>();
        // Keyed by goods id, so of two comments on the same goods only the last one read is kept.
        for (JsonObject c : store().table("goods_comments")) {
            if (Store.num(c, "order_id", 0) == 407) m.put(Store.num(c, "goods_id", 0), Store.str(c, "content"));
        }
        return m;
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersShowEachOrdersGoodsTotalsAndStatusNewestFirstPaged() {
        // 20 copies plus the 4 seeded orders give 24, more than one 20-row page.
        moreOrders(20);
        MyOrderActivity m = openMyOrders(20);
        Robo.pullUp(m.plvListview);
        Robo.until("second page", () -> m.myOrderAdapter.getCount() == 24);
        ListView l = m.plvListview.getRefreshableView();
        List<String> statuses = new ArrayList<>();
        // Positions 21 to 24 are the last four rows of the second page, the seeded orders, and
        // must show these statuses in this order.
        for (int i = 21; i <= 24; i++) {
            statuses.add(status(l.getAdapter().getView(i, null, l)));
        }
        assertEquals(List.of("已确认收货", "已发货", "待发货", "已评价"), statuses);
        List<String> received = Robo.texts(row(m.plvListview, "红富士苹果"));
        // The received order's row shows its spec, points-plus-cash price, quantity, total, and
        // the delete and comment actions.
        assertTrue(received.containsAll(List.of("85毫米", "30积分+￥9.90", "×1", "50", "￥9.90", "删除订单", "评价")));
        assertTrue(Robo.texts(row(m.plvListview, "妃子笑荔枝")).containsAll(List.of("×2", "￥39.80", "确认收货")));
    }

    @Test
    public void aShippedOrdersReceiptIsConfirmed() {
        // Marks order 403 as shipped in the store before the list loads, so its row offers the
        // confirm button.
        OrderApi.ship(store(), 403);
        MyOrderActivity m = openMyOrders(4);
        assertEquals("已发货", status(row(m.plvListview, "压榨花生油")));
        row(m.plvListview, "压榨花生油").findViewById(R.id.agree).performClick();
        // Confirming sets the stored status to 3; the row, rebuilt by row(), then shows the
        // received status.
        Robo.until("received", () -> Store.num(store().find("orders", 403), "status", 0) == 3);
        Robo.until("row shows it", () -> "已确认收货".equals(status(row(m.plvListview, "压榨花生油"))));
    }

    @Test
    public void eachGoodsOfAReceivedOrderGetsItsCommentShownOnTheGoods() {
        MyOrderActivity m = openMyOrders(4);
        GoodsCommentActivity c = openComment(m);
        comment(c, "红富士苹果", "很甜，个头大");
        comment(c, "小白菜", "很嫩");
        tap(c.findViewById(R.id.tv_submit));
        Robo.until("sent", c::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Only the two commented goods, 302 and 304, get stored comments, and the order's status
        // becomes 4.
        assertEquals(Map.of(302L, "很甜，个头大", 304L, "很嫩"), comments());
        assertEquals(4, Store.num(store().find("orders", 407), "status", 0));
        // Delivers the comment screen's result intent to the orders list with RESULT_OK, as a
        // finished startActivityForResult would; the row must then show 已评价.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        Robo.until("shown as commented", () -> "已评价".equals(status(row(m.plvListview, "红富士苹果"))));

        ShopDetail d = Robolectric.buildActivity(ShopDetail.class, new Intent(Robo.app(), ShopDetail.class).putExtra("id", 302L)).setup().get();
        Robo.until("goods detail", () -> d.commodity != null);
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ListView list = (ListView) d.findViewById(R.id.listView);
        Robo.until("comments", () -> list.getAdapter().getCount() == 3);
        assertTrue(Robo.texts(list.getAdapter().getView(2, null, list)).containsAll(List.of("厨房小当家", "很甜，个头大")));
    }

    @Test
    public void commentsOfAnOrderLongerThanTheScreenStayWithTheirGoods() {
        // Appends four lines copied from the order's second line and points them at goods 301,
        // 303, 305 and 306 with their stored names. The order then has six lines, more than fit on
        // screen.
        JsonArray goods = store().find("orders", 407).getAsJsonArray("goods");
        for (long id : new long[]{301, 303, 305, 306}) {
            JsonObject line = goods.get(1).getAsJsonObject().deepCopy();
            line.addProperty("id", store().nextId());
            Store.data(line).addProperty("goods_id", id);
            Store.data(line).getAsJsonObject("goods_data").add("goods_name", Store.data(store().find("goods", id)).get("goods_name"));
            goods.add(line);
        }
        GoodsCommentActivity c = openComment(openMyOrders(4));
        comment(c, "红富士苹果", "很甜，个头大");
        // Scrolling to the end makes the RecyclerView reuse row views. The reused rows must show
        // 菜心 with an empty field, and no row may carry the apple's text, so typed text belongs to
        // the goods and not to the view.
        c.xRecyclerView.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", shownComments(c).get("菜心"));
        assertFalse(shownComments(c).containsValue("很甜，个头大"));
        comment(c, "菜心", "很新鲜");
        c.xRecyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling back shows the first goods' text again, kept while its view was recycled.
        assertEquals("很甜，个头大", shownComments(c).get("红富士苹果"));
        tap(c.findViewById(R.id.tv_submit));
        // With some fields empty, submitting first asks for confirmation, and the screen sends and
        // finishes only after 确定 is pressed.
        Robo.until("asked", () -> Robo.latestDialog() != null
                && Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "部分商品评价为空，确定提交吗？") != null);
        Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "确定").performClick();
        Robo.until("sent", c::isFinishing);
        // Only the two typed comments are stored, and the one for 菜心 is stored under goods 306.
        assertEquals(Map.of(302L, "很甜，个头大", 306L, "很新鲜"), comments());
    }

    @Test
    public void noCommentIsRefusedAndSomeCommentsAreSentAfterAsking() {
        GoodsCommentActivity c = openComment(openMyOrders(4));
        tap(c.findViewById(R.id.tv_submit));
        // Submitting with every field empty is refused with a toast.
        assertEquals("请输入商品评价", ShadowToast.getTextOfLatestToast());
        comment(c, "小白菜", "很嫩");
        tap(c.findViewById(R.id.tv_submit));
        Robo.until("asked", () -> Robo.latestDialog() != null
                && Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "部分商品评价为空，确定提交吗？") != null);
        Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "确定").performClick();
        Robo.until("sent", c::isFinishing);
        assertEquals(Map.of(304L, "很嫩"), comments());
    }

    @Test
    public void aRemovedOrderLeavesTheList() {
        MyOrderActivity m = openMyOrders(4);
        // The row whose first goods is 有机菠菜 belongs to order 401; the toast, a list of 3 and the
        // store must all agree it is gone.
        row(m.plvListview, "有机菠菜").findViewById(R.id.deleter).performClick();
        Robo.until("removed", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, m.myOrderAdapter.getCount());
        assertNull(row(m.plvListview, "有机菠菜"));
        assertNull(store().find("orders", 401));
    }

    @Test
    public void anErrorPageOrAnAnswerWithoutOrdersIsToldNotThrown() throws IOException {
        signInUser2();
        // A 502 with an HTML body, and a 500 with a JSON error body, must each be reported as a
        // network error by the list and detail screens rather than thrown.
        Robo.withServer(502, "<html><body>502 Bad Gateway</body></html>", () -> {
            Robo.toldNetworkError(() -> Robolectric.buildActivity(MyOrderActivity.class).setup());
            Robo.toldNetworkError(() -> Robolectric.buildActivity(ShopOrderDetail.class, new Intent(Robo.app(), ShopOrderDetail.class).putExtra("id", 405L)).setup());
        });
        Robo.withServer(500, "{\"error_code\":500,\"error_msg\":\"服务器内部错误\"}",
                () -> Robo.toldNetworkError(() -> Robolectric.buildActivity(MyOrderActivity.class).setup()));
    }

    @Test
    public void anOrdersDetailShowsAddressPayTypeCourierRemarkAndGoods() {
        MyOrderActivity m = openMyOrders(4);
        row(m.plvListview, "妃子笑荔枝").performClick();
        ShopOrderDetail d = (ShopOrderDetail) Robo.next(m);
        // The detail loads asynchronously, so a filled name field marks its arrival.
        Robo.until("detail", () -> !text(d, R.id.ai_name).isEmpty());
        assertEquals(List.of("李四", "13900000000", "北京市北京市朝阳区建国路8号", "微信", "同城配送", "备注：放门口"),
                List.of(text(d, R.id.ai_name), text(d, R.id.ai_phone), text(d, R.id.ai_addr), text(d, R.id.sod_pay_type),
                        text(d, R.id.sod_trans_company), text(d, R.id.tv_order_remark)));
        assertTrue(Robo.texts(d.findViewById(R.id.elv_my_order)).containsAll(List.of("妃子笑荔枝", "×2", "40积分+19.9现金")));
        // The detail's goods button must be visible and open the goods page for goods 305.
        assertEquals(View.VISIBLE, d.findViewById(R.id.sod_commodity_btn).getVisibility());
        tap(d.findViewById(R.id.sod_commodity_btn));
        Intent goods = shadowOf(d).getNextStartedActivity();
        assertEquals(List.of(ShopDetail.class.getName(), 305L), List.of(goods.getComponent().getClassName(), goods.getLongExtra("id", 0)));
    }

    @Test
    public void purchaseRecordsListTheBoughtGoodsPagedAndOpenTheirOrder() {
        moreOrders(20);
        signInUser2();
        ShopOrderList a = Robolectric.buildActivity(ShopOrderList.class).setup().get();
        // Purchase records list goods lines, not orders. The 20 copies add one line each, and the
        // second page brings the count to 25 with the seeded orders' lines.
        Robo.until("first page", () -> a.mGoodsListAdapter.getCount() == 20);
        Robo.pullUp(a.plvListView);
        Robo.until("second page", () -> a.mGoodsListAdapter.getCount() == 25);
        assertTrue(Robo.texts(row(a.plvListView, "妃子笑荔枝")).containsAll(List.of("40积分+19.9现金      ×2", "已发货")));
        assertTrue(Robo.texts(row(a.plvListView, "压榨花生油")).contains("待发货"));
        // Clicking a goods line opens its order, and order 407's detail shows both of its goods.
        row(a.plvListView, "小白菜").performClick();
        ShopOrderDetail d = (ShopOrderDetail) Robo.next(a);
        Robo.until("its order", () -> Robo.texts(d.findViewById(R.id.elv_my_order)).containsAll(List.of("红富士苹果", "小白菜")));
    }

    @Test
    public void withoutPurchasesTheUserIsTold() {
        // With Robo.signIn's user instead of user 2, the purchase list must come back empty and
        // say so in a toast.
        Robo.signIn();
        Robolectric.buildActivity(ShopOrderList.class).setup();
        Robo.until("told", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
