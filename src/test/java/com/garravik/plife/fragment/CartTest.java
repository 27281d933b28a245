/*
 * Drives the cart through ShopDetail's spec sheet, the cart tab of FrameActivity, EditCartActivity
 * and EditShoppingCartFragment under Robolectric, with lines seeded straight into the local
 * server's Store for user 1. openCart builds the frame, signs in, switches to tab index 3 and
 * waits until the list holds the wanted number of lines; row then finds a shown row by its goods
 * title for clicking +, − or the tick. Assertions compare rows, totals and toasts on screen with
 * what the Store kept. Pages hold 20 lines, and a refresh must reload from the first page.
 */
package com.garravik.plife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.activity.FrameActivity;
import com.garravik.plife.activity.ShopDetail;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.IconTabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Store;

/** Jobs of the cart: adding from the spec sheet, counting, selecting with totals, removing in EditCartActivity (and EditShoppingCartFragment). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private static JsonObject line(long goods, int number, String spec) {
        // spec_name 规格 is set only when a spec child name is given; otherwise both are null.
        return Robo.server().store().add("cart", 1, Store.obj("goods_id", goods, "shopping_cart_number", number,
                "spec_name", spec == null ? null : "规格", "spec_child_name", spec));
    }

    private static List<JsonObject> cart() {
        return Robo.server().store().byUid("cart", 1);
    }

    /** The cart tab of a FrameActivity with user 1 signed in, once it shows rows rows. */
    private static ShoppingCartFragment openCart(int rows) {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        ((IconTabPageIndicator) a.findViewById(R.id.indicator)).getChildAt(3).performClick();
        // The fragment is found among the activity's fragments; the last match wins.
        ShoppingCartFragment cart = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                cart = (ShoppingCartFragment) f;
            }
        }
        // Copied to an effectively final local for the lambda.
        ShoppingCartFragment c = cart;
        // The list's adapter counts two entries besides the cart lines, so 2 rows means a count of
        // 4.
        Robo.until(rows + " cart rows", () -> c.plvListView.getRefreshableView().getAdapter().getCount() == rows + 2);
        return c;
    }

    /** EditShoppingCartFragment put over the FrameActivity, as a screen would show it. */
    private static EditShoppingCartFragment editOver(FrameActivity a) {
        EditShoppingCartFragment f = new EditShoppingCartFragment();
        // A no-op click callback is set before the fragment is added.
        f.setOnClick(() -> { });
        // Added over android.R.id.content with a back-stack entry, and pending transactions run so
        // the view exists on return.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).addToBackStack(null).commit();
        a.getSupportFragmentManager().executePendingTransactions();
        return f;
    }

    /** The shown row of the cart list whose goods has this title. */
    private static View row(PullToRefreshListView list, String title) {
        // settle first so the list shows the latest answers; only attached children are searched,
        // and an absent row fails the test.
        Robo.settle();
        ListView l = list.getRefreshableView();
        for (int i = 0; i < l.getChildCount(); i++) {
            if (Robo.withText(l.getChildAt(i), title) != null) {
                return l.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void addedGoodsAreCountedAndSelectedWithTheTotalsFollowing() {
        Robo.signIn();
        ShopDetail d = Robolectric.buildActivity(ShopDetail.class,
                new Intent(Robo.app(), ShopDetail.class).putExtra("id", 301L)).setup().get();
        // A non-empty price marks goods 301's detail as loaded.
        Robo.until("goods detail", () -> !text(d.findViewById(R.id.sd_price)).isEmpty());
        d.findViewById(R.id.tv_add_cart).performClick();
        View sheet = shadowOf(Robo.app()).getLatestPopupWindow().getContentView();
        ((View) Robo.withText(sheet, "1000克").getParent()).performClick();
        // After 1000克 is chosen, one + makes two units.
        sheet.findViewById(R.id.add_btn).performClick();
        Robo.withText(sheet, "加入购物车").performClick();
        // The line is stored once 添加成功 shows: spec 1000克, count 2.
        Robo.until("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cart().size());
        assertEquals("1000克", Store.str(cart().get(0), "spec_child_name"));
        assertEquals(2, Store.num(cart().get(0), "shopping_cart_number", 0));

        // A 302 line in 75毫米 is seeded, so the cart opens with two lines and none ticked.
        line(302, 1, "75毫米");
        ShoppingCartFragment c = openCart(2);
        PullToRefreshListView list = c.plvListView;
        assertEquals("共 0 件", text(c.tvGoodsNumber));
        // + then − move the 301 line from 2 to 3 and back, each waiting for the answered count to
        // show.
        row(list, "有机菠菜").findViewById(R.id.iv_add).performClick();
        Robo.until("count up", () -> "3".equals(text(row(list, "有机菠菜").findViewById(R.id.tv_goods_number))));
        row(list, "有机菠菜").findViewById(R.id.iv_subtract).performClick();
        Robo.until("count down", () -> "2".equals(text(row(list, "有机菠菜").findViewById(R.id.tv_goods_number))));
        assertEquals("1", text(row(list, "红富士苹果").findViewById(R.id.tv_goods_number)));

        // Ticking the 302 line alone gives 1 line, 30 points, ¥9.90.
        row(list, "红富士苹果").findViewById(R.id.item_cb).performClick();
        assertEquals(List.of("共 1 件", "积分：30", "现金：￥9.90"), List.of(text(c.tvGoodsNumber), text(c.tvIntegral), text(c.tvPriceTotal)));
        // Select all counts lines, not units: 2 lines, and 70 - 30 = 40 points from the two 301
        // units with no cash.
        c.ivSelectAll.performClick();
        assertEquals(List.of("共 2 件", "积分：70", "现金：￥9.90"), List.of(text(c.tvGoodsNumber), text(c.tvIntegral), text(c.tvPriceTotal)));
        Robo.settle();
        // A second select-all click unticks every line.
        c.ivSelectAll.performClick();
        assertEquals("共 0 件", text(c.tvGoodsNumber));
    }

    @Test
    public void countStaysWithinStockAndAtLeastOne() {
        // 302 at 3 is at its stock limit and 304 at 1 is at the floor.
        line(302, 3, "75毫米");
        line(304, 1, null);
        ShoppingCartFragment c = openCart(2);
        row(c.plvListView, "红富士苹果").findViewById(R.id.iv_add).performClick();
        // + beyond stock toasts 库存不足.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        row(c.plvListView, "小白菜").findViewById(R.id.iv_subtract).performClick();
        // − below one toasts 商品至少1件.
        assertEquals("商品至少1件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshAfterLoadingMoreShowsTheFirstPageAgain() {
        // 21 lines make a full first page of 20 and one line on the second.
        for (int i = 0; i < 21; i++) {
            line(304, 1, null);
        }
        ShoppingCartFragment c = openCart(20);
        Robo.pullUp(c.plvListView);
        Robo.until("second page", () -> c.plvListView.getRefreshableView().getAdapter().getCount() == 21 + 2);
        // The shopCart local broadcast reloads the cart, which must show the first 20 again rather
        // than keep 21.
        LocalBroadcastManager.getInstance(Robo.app()).sendBroadcast(new Intent("shopCart"));
        Robo.until("first page again", () -> c.plvListView.getRefreshableView().getAdapter().getCount() == 20 + 2);
    }

    @Test
    public void editCartRemovesTheSelectedLines() {
        line(302, 1, "75毫米");
        line(301, 2, "500克");
        ShoppingCartFragment c = openCart(2);
        Activity frame = c.getActivity();
        // The header's right view opens EditCartActivity for a result.
        c.header.right.performClick();
        ShadowActivity.IntentForResult started = shadowOf(frame).getNextStartedActivityForResult();
        // The edit activity is built from the captured intent.
        Activity edit = Robo.next(frame, started.intent);
        PullToRefreshListView list = (PullToRefreshListView) edit.findViewById(R.id.plv_list_view);
        Robo.until("edit rows", () -> list.getRefreshableView().getAdapter().getCount() == 2 + 2);
        TextView delete = (TextView) edit.findViewById(R.id.tv_pay);
        // The bottom button reads 删  除 in edit mode; with nothing ticked it only toasts.
        assertEquals("删  除", text(delete));
        delete.performClick();
        assertEquals("请选择需要删除的商品", ShadowToast.getTextOfLatestToast());

        row(list, "红富士苹果").findViewById(R.id.item_cb).performClick();
        delete.performClick();
        // Deleting asks in an AlertDialog; its positive button removes the ticked 302 line.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.until("removed", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // One line stays on screen and in the Store, the 301 line.
        assertEquals(1, list.getRefreshableView().getAdapter().getCount() - 2);
        assertEquals(1, cart().size());
        assertEquals(301, Store.num(cart().get(0), "goods_id", 0));

        // 完成 finishes the edit page; its result is then handed back to the frame as cancelled.
        Robo.withText(edit.getWindow().getDecorView(), "完成").performClick();
        assertTrue(edit.isFinishing());
        shadowOf(frame).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled result reloads the cart, now with one line.
        Robo.until("cart reloaded", () -> c.plvListView.getRefreshableView().getAdapter().getCount() == 1 + 2);
    }

    @Test
    public void withEveryLineRemovedInEditCartAPullUpLoadsNothing() {
        line(302, 1, "75毫米");
        ShoppingCartFragment c = openCart(1);
        c.header.right.performClick();
        Activity edit = Robo.next(c.getActivity(), shadowOf(c.getActivity()).getNextStartedActivityForResult().intent);
        PullToRefreshListView list = (PullToRefreshListView) edit.findViewById(R.id.plv_list_view);
        Robo.until("edit rows", () -> list.getRefreshableView().getAdapter().getCount() == 1 + 2);
        // Select all then delete removes the only line.
        edit.findViewById(R.id.iv_select_all).performClick();
        Robo.settle();
        edit.findViewById(R.id.tv_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.until("removed", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A pull-up on the emptied list must bring no lines back.
        Robo.pullUp(list);
        Robo.settle();
        assertEquals(0, list.getRefreshableView().getAdapter().getCount() - 2);
    }

    @Test
    public void aCountAnsweredAfterTheCartTabWasLeftShowsWhenItIsBack() {
        line(304, 1, null);
        ShoppingCartFragment c = openCart(1);
        IconTabPageIndicator tabs = (IconTabPageIndicator) c.getActivity().findViewById(R.id.indicator);
        row(c.plvListView, "小白菜").findViewById(R.id.iv_add).performClick();
        // The cart tab is left at once, before the answer to + arrives.
        tabs.getChildAt(0).performClick();
        // The Store count reaches 2 while the first tab shows.
        Robo.until("counted", () -> Store.num(cart().get(0), "shopping_cart_number", 0) == 2);
        Robo.settle();
        tabs.getChildAt(3).performClick();
        // Back on the cart, the row must show the answered 2.
        Robo.until("cart again", () -> "2".equals(text(row(c.plvListView, "小白菜").findViewById(R.id.tv_goods_number))));
    }

    @Test
    public void editCartFragmentsKeepTheirOwnTicksAndMayBeLeftWhileLoading() {
        line(304, 1, null);
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        // The first fragment loads its line before a second one is put on top.
        ListView first = editOver(a).plvListView.getRefreshableView();
        Robo.until("edit rows", () -> first.getAdapter().getCount() == 1 + 2);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler catches exceptions on any thread without its own handler, so a crash
        // in background work is recorded rather than lost; the finally restores the previous one.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            EditShoppingCartFragment second = editOver(a);
            // Position 1 is the first line after the leading extra entry; adding the second
            // fragment must leave the first's tick off.
            assertFalse(((CheckBox) first.getAdapter().getView(1, null, first).findViewById(R.id.item_cb)).isChecked());
            // Tapping the second fragment's header right view, then running transactions and
            // settling, must raise no crash while loads are in flight.
            second.header.right.performClick();
            a.getSupportFragmentManager().executePendingTransactions();
            Robo.settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        // Any exception recorded during that work fails the test with the list.
        assertEquals(List.of(), crashes);
    }
}
