/*
 * Drives the buying screens end to end under Robolectric against the Store of Robo's local server,
 * where user 1 starts with 100 points. Most tests share one path: detail opens ShopDetail signed
 * in, buy works its spec sheet, confirmationPage catches the started ShopOrder, pickUpMyself fills
 * the receipt time, and a tap on so_confirm submits. Each test then reads back the orders, points,
 * stock and cart lines the Store recorded. ButterKnife-bound views are clicked through tap so the
 * main looper runs between clicks. Payment answers are fed by calling WXPayEntryActivity.onResp
 * directly.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.garravik.plife.App;
import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.service.LocationService;
import com.garravik.plife.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.viewpagerindicator.IconTabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import stubserver.Store;

/** Jobs of buying: the checks before an order, the confirmation page, submitting, points-only exchange and payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private static Store store() {
        return Robo.server().store();
    }

    /**
     * Called anew in each poll, so waiting lambdas see rows the server added since the last call.
     */
    private static List<JsonObject> orders() {
        return store().byUid("orders", 1);
    }

    /** ShopDetail of the goods, for user 1 in the city FrameActivity's start stores. */
    private static ShopDetail detail(long goods) {
        // Sign-in and the location refresh come before setup, so the page's first load already has
        // both.
        Robo.signIn();
        LocationService.getInstance(Robo.app()).refreshLocation();
        ShopDetail d = Robolectric.buildActivity(ShopDetail.class,
                new Intent(Robo.app(), ShopDetail.class).putExtra("id", goods)).setup().get();
        // setup returns before the goods data arrives, and commodity stays null until the response
        // is applied.
        Robo.until("goods detail", () -> d.commodity != null);
        return d;
    }

    /** Buy now from the spec sheet: the spec (if any), plus taps on "+", then "立即购买". */
    private static void buy(ShopDetail d, String spec, int more) {
        d.sd_btn_buy.performClick();
        // The spec sheet is a popup window, so it is reached through the application shadow's
        // latest popup, not the activity's view tree.
        View sheet = shadowOf(Robo.app()).getLatestPopupWindow().getContentView();
        // The spec label's parent is the clickable item; a null spec skips the choice, for goods
        // bought without one.
        if (spec != null) {
            ((View) Robo.withText(sheet, spec).getParent()).performClick();
        }
        // Quantity starts at 1 and each add_btn tap raises it by one, so more = 1 buys two units.
        for (int i = 0; i < more; i++) {
            sheet.findViewById(R.id.add_btn).performClick();
        }
        Robo.withText(sheet, "立即购买").performClick();
    }

    private static ShopOrder confirmationPage(Activity from) {
        // The confirmation activity starts only after the pre-order checks answer, so the test
        // polls for it.
        Robo.until("order confirmation", () -> shadowOf(from).peekNextStartedActivity() != null);
        ShopOrder o = (ShopOrder) Robo.next(from);
        // scrollView turns visible once the confirmation data is loaded; reading fields earlier
        // would see empty views.
        Robo.until("confirmation data", () -> o.scrollView.getVisibility() == View.VISIBLE);
        return o;
    }

    private static void pickUpMyself(ShopOrder o) {
        tap(o.harvestTime);
        // Clicking the popup's time view sets a receipt time, so submission passes the check that
        // otherwise toasts 请选择收获时间.
        shadowOf(Robo.app()).getLatestPopupWindow().getContentView().findViewById(R.id.time).performClick();
    }

    /** A click; ButterKnife's click listeners take the next one only after the main looper ran. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapOk() {
        // Presses the 确定 button of the latest dialog, found by its text.
        Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void buyNowShowsAddressGoodsAndTotalsAndSubmitsTheOrderWithTimeAndRemark() {
        // Goods 302 in spec 85毫米 costs 30 points plus 9.9 cash per unit.
        ShopDetail d = detail(302);
        buy(d, "85毫米", 0);
        ShopOrder o = confirmationPage(d);
        assertEquals(List.of("张三", "13800000000", "广东省深圳市南山区科技园路1号"),
                List.of(o.aiName.getText().toString(), o.aiPhone.getText().toString(), o.aiAddr.getText().toString()));
        assertTrue(Robo.texts(o.elvCartOrder).containsAll(List.of("红富士苹果", "×1", "85毫米", "30积分+9.9现金")));
        // The total shows cash with two decimals, 9.90, while the line shows the price as given,
        // 9.9.
        assertEquals("30积分+9.90现金", o.soTotal.getText().toString());
        // Without a receipt time the submit is refused with a toast.
        tap(o.findViewById(R.id.so_confirm));
        assertEquals("请选择收获时间", ShadowToast.getTextOfLatestToast());

        tap(o.harvestTime);
        View slots = shadowOf(Robo.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Slots load after the popup opens, so the test waits for the 09:30-11:30 entry before
        // clicking it.
        Robo.until("time slots", () -> Robo.withText(slots, "09:30-11:30") != null);
        Robo.withText(slots, "09:30-11:30").performClick();
        // The chosen slot shows as 明天, the month-day in parentheses, two spaces, then the slot.
        assertTrue(o.harvestTime.getText().toString().matches("明天\\(\\d\\d-\\d\\d\\)  09:30-11:30"));
        o.etRemark.setText("放门口");
        tap(o.findViewById(R.id.so_confirm));
        // Submission is asynchronous; the Store row appears once the server has handled it.
        Robo.until("order stored", () -> orders().size() == 1);
        JsonObject order = orders().get(0), line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        // Expected: status 1, WeChat pay still unpaid (pay_status 0), 9.90 cash, 30 points, the
        // remark, and the receipt time exactly as the page shows it.
        assertEquals(List.of("1", "wxpay", "0", "9.90", "30", "放门口", o.harvestTime.getText().toString()),
                List.of(Store.str(order, "status"), Store.str(order, "pay_type"), Store.str(order, "pay_status"), Store.str(order, "total_fee"),
                        Store.str(order, "current_integral"), Store.str(order, "order_remark"), Store.str(order, "goods_receipt_time")));
        // The line's goods_spec keeps the chosen spec child name.
        assertEquals("85毫米", Store.data(line).getAsJsonObject("goods_spec").get("spec_child_name").getAsString());
        // Points are taken at submission: 100 - 30 leaves 70, though the cash part is still
        // unpaid.
        assertEquals(70, Store.num(store().user(1), "intergral", 0));
        // Stock of goods 302 is expected at 2 after this one-unit order.
        assertEquals(2, Store.num(store().find("goods", 302), "inventory", 0));
        assertTrue(store().byUid("cart", 1).isEmpty());
        // After pending work is drained the page stays open, waiting for a payment answer.
        Robo.settle();
        assertFalse(o.isFinishing());
    }

    @Test
    public void tooFewPointsShowThePromptAndNoOrderPage() {
        ShopDetail d = detail(303);
        // One tap on + asks for two units, more points than user 1 holds, so the check's dialog
        // appears instead of the order page.
        buy(d, null, 1);
        assertNotNull(Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "您的积分不足，无法兑换该商品"));
        Robo.settle();
        // settle drains pending work first, so a late start of the confirmation page would still
        // be caught here.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void withoutADefaultAddressTheCheckLeadsToTheAddressList() {
        // With the addresses table empty the pre-order check finds no default address.
        store().table("addresses").clear();
        ShopDetail d = detail(304);
        buy(d, null, 0);
        Robo.until("no address", () -> Robo.latestDialog() != null
                && Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "您还没有默认收货地址，去添加一个吗？") != null);
        tapOk();
        // Confirming the dialog opens AddressList from ShopDetail.
        assertEquals(AddressList.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPointsOnlyCartOrderCompletesRemovesThoseLinesAndSpendsThePoints() {
        // Three cart lines for user 1: goods 303, goods 301 twice in spec 500克, and goods 304.
        store().add("cart", 1, Store.obj("goods_id", 303, "shopping_cart_number", 1));
        store().add("cart", 1, Store.obj("goods_id", 301, "shopping_cart_number", 2, "spec_name", "规格", "spec_child_name", "500克"));
        store().add("cart", 1, Store.obj("goods_id", 304, "shopping_cart_number", 1));
        // FrameActivity is built before sign-in, then tab index 3 of the indicator opens the cart.
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        ((IconTabPageIndicator) a.findViewById(R.id.indicator)).getChildAt(3).performClick();
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.plv_list_view)).getRefreshableView();
        // Both titles must be present before ticking, since rows render only after the cart
        // request answers.
        Robo.until("cart rows", () -> Robo.withText(rows, "有机菠菜") != null && Robo.withText(rows, "小白菜") != null);
        for (String goods : new String[]{"有机菠菜", "小白菜"}) {
            View row = Robo.withText(rows, goods);
            // withText finds the title's TextView; climbing to the list's direct child gives the
            // row whose item_cb ticks that line.
            while (row.getParent() != rows) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.item_cb).performClick();
        }
        // tv_pay opens ShopOrder with the ticked lines only.
        tap(a.findViewById(R.id.tv_pay));
        ShopOrder o = confirmationPage(a);
        // The 301 and 304 lines together cost 50 points and no cash, so this order is
        // exchange-only.
        assertEquals("50积分+0.00现金", o.soTotal.getText().toString());
        pickUpMyself(o);
        tap(o.findViewById(R.id.so_confirm));
        // With no cash due the order completes at once and shows the 兑换成功 dialog instead of
        // starting a payment.
        Robo.until("exchanged", () -> Robo.latestDialog() != null
                && Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "兑换成功") != null);
        tapOk();
        // Confirming goes to ShopOrderList and closes the confirmation page.
        assertEquals(ShopOrderList.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
        assertTrue(o.isFinishing());

        assertEquals(1, orders().size());
        // The order is paid (pay_status 1) with 50 points and 0.00 cash, and 100 - 50 leaves user
        // 1 with 50.
        assertEquals(List.of("1", "50", "0.00"), List.of(Store.str(orders().get(0), "pay_status"),
                Store.str(orders().get(0), "current_integral"), Store.str(orders().get(0), "total_fee")));
        assertEquals(50, Store.num(store().user(1), "intergral", 0));
        // Only the unticked goods 303 line stays, and the cart list reloads to show it.
        assertEquals(1, store().byUid("cart", 1).size());
        Robo.until("cart shows what is left", () -> Robo.withText(rows, "有机菠菜") == null && Robo.withText(rows, "压榨花生油") != null);
    }

    @Test
    public void aCashOrderThroughAlipayIsLeftUnpaid() {
        // Goods 303 bought alone, one unit, is a cash order of 25.00.
        ShopDetail d = detail(303);
        buy(d, null, 0);
        ShopOrder o = confirmationPage(d);
        pickUpMyself(o);
        // so_pay_alipay selects Alipay before submitting; the order is stored, then the 支付失败
        // dialog shows.
        o.findViewById(R.id.so_pay_alipay).performClick();
        tap(o.findViewById(R.id.so_confirm));
        Robo.until("pay answer", () -> Robo.latestDialog() != null
                && Robo.withText(Robo.latestDialog().getWindow().getDecorView(), "支付失败") != null);
        // The Alipay order stays unpaid at 25.00 and the page stays open.
        assertEquals(List.of("alipay", "0", "25.00"), List.of(Store.str(orders().get(0), "pay_type"),
                Store.str(orders().get(0), "pay_status"), Store.str(orders().get(0), "total_fee")));
        assertFalse(o.isFinishing());
    }

    @Test
    public void withACommaAsDecimalSeparatorTheOrderIsSubmitted() {
        ShopDetail d = detail(303);
        buy(d, null, 0);
        ShopOrder o = confirmationPage(d);
        pickUpMyself(o);
        // Only the submit runs under the German locale, whose decimal separator is a comma; the
        // finally restores the default so later tests keep theirs.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            tap(o.findViewById(R.id.so_confirm));
        } finally {
            Locale.setDefault(locale);
        }
        Robo.until("order stored", () -> orders().size() == 1);
        // The stored total must still use a point, 25.00 and not 25,00.
        assertEquals("25.00", Store.str(orders().get(0), "total_fee"));
    }

    @Test
    public void anErrorPageForTheConfirmationIsToldNotThrown() throws IOException {
        Robo.signIn();
        // Every request made inside the lambda is answered 502 with an HTML body instead of JSON.
        Robo.withServer(502, "<html><body>502 Bad Gateway</body></html>", () -> {
            // Both ways in are tried: goods id 303 as a long, and a cart order whose id extra is
            // the string 1, listing line ids.
            for (Intent i : new Intent[]{new Intent(Robo.app(), ShopOrder.class).putExtra("id", 303L),
                    new Intent(Robo.app(), ShopOrder.class).putExtra("type", "cart").putExtra("id", "1,")}) {
                // Robo.toldNetworkError checks that building the page tells the user of the
                // failure; the test name requires that nothing is thrown.
                Robo.toldNetworkError(() -> Robolectric.buildActivity(ShopOrder.class, i).setup());
            }
        });
    }

    @Test
    public void aPaidWechatAnswerOpensMyOrdersEvenAfterARecharge() {
        // payType is left at Recharge, as after a top-up, and the order's payment answer must
        // still lead to the orders screen.
        App.payType = "Recharge";
        ShopDetail d = detail(303);
        buy(d, null, 0);
        ShopOrder o = confirmationPage(d);
        pickUpMyself(o);
        tap(o.findViewById(R.id.so_confirm));
        Robo.until("order stored", () -> orders().size() == 1);
        // Submitting only sends the WeChat request: the page stays open and the order unpaid until
        // an answer arrives.
        Robo.settle();
        assertFalse(o.isFinishing());
        assertEquals("0", Store.str(orders().get(0), "pay_status"));

        WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code; onResp is called directly, as WeChat would
        // after paying.
        paid.errCode = 0;
        w.onResp(paid);
        tapOk();
        // The OK in the success dialog opens MyOrderActivity and closes both the confirmation page
        // and the payment activity.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertTrue(o.isFinishing());
        assertTrue(w.isFinishing());
    }
}
