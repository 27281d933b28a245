/*
 * Exercises the points screens under Robolectric against the local server's Store, where user 1
 * holds 100 points. myPoints signs in, opens MyIntegralActivity and waits for the first page of
 * the log; the rules, recharge and withdrawal screens are reached from it through Robo.next.
 * dialogWith polls for the dialog each flow shows, and balances are read straight from the Store's
 * user record, so each test checks both the screen and what the server kept. WeChat answers are
 * fed by calling WXPayEntryActivity.onResp.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garravik.plife.App;
import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.fragment.Home;
import com.garravik.plife.view.SignDialog;
import com.garravik.plife.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PointsApi;
import stubserver.Store;

import wolfwei.ui.TextHeader;

/** Jobs of the points: check-in from Home, my points and its log, rules, recharge, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private static Store store() {
        return Robo.server().store();
    }

    private static long points(long uid) {
        // Reads the field as the Store spells it, intergral; -1 when absent, so a missing field
        // fails any balance check.
        return Store.num(store().user(uid), "intergral", -1);
    }

    /** Waits for a shown dialog carrying the text and returns it. */
    private static Dialog dialogWith(String text) {
        // A one-slot array lets the polling lambda hand the match out.
        Dialog[] found = new Dialog[1];
        Robo.until("dialog " + text, () -> {
            // Each poll rescans all shown dialogs and keeps the last one still showing that
            // contains the text.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && Robo.withText(d.getWindow().getDecorView(), text) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static MyIntegralActivity myPoints(ActivityController<?>[] keep) {
        Robo.signIn();
        // The balance shown comes from the server, not from this extra of 100.0, as the 580 check
        // below shows.
        ActivityController<MyIntegralActivity> c = Robolectric.buildActivity(MyIntegralActivity.class,
                new Intent(Robo.app(), MyIntegralActivity.class).putExtra("integral", 100.0)).setup();
        // keep, when not null, receives the controller so a test can drive the activity's
        // lifecycle.
        if (keep != null) keep[0] = c;
        MyIntegralActivity a = c.get();
        // Ready means the adapter has rows and the list is visible, not just that setup returned.
        Robo.until("points loaded", () -> a.mMyIntegralAdapter.getItemCount() > 0 && a.xRecyclerView.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void checkInFromHomeShowsDaysAndPointsAndASecondCheckInIsRefused() {
        // A check-in dated one day back (86,400,000 ms) with a streak of 2 makes today's the third
        // in a row.
        JsonObject yesterday = store().add("check_ins", 1, Store.obj("value", "10", "total_count", 2));
        yesterday.addProperty("created_at", store().now() - 86_400_000L);
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        Home home = null;
        // Home is found among the activity's fragments; its header's left view starts the
        // check-in.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof Home) home = (Home) f;
        TextHeader header = (TextHeader) home.getView().findViewById(R.id.header);

        header.left.performClick();
        // The dialog reports a 3-day streak and +10 points, and the Store balance moves from 100
        // to 110.
        Dialog d = dialogWith("已连续签到3天");
        assertTrue(d instanceof SignDialog);
        assertNotNull(Robo.withText(d.getWindow().getDecorView(), "+10 积分"));
        assertEquals(110, points(1));
        Robo.withText(d.getWindow().getDecorView(), "确定").performClick();

        header.left.performClick();
        // A second check-in the same day is refused and the balance stays 110.
        dialogWith("今天已经签到过了，明天再来吧");
        assertEquals(110, points(1));
    }

    @Test
    public void myPointsShowsTheBalanceAndThePagedLog() {
        // 24 entries of +20 on top of the existing sign-up entry make 25; the balance becomes 100
        // + 24 × 20 = 580.
        for (int i = 0; i < 24; i++) PointsApi.log(store(), 1, "发布菜谱", 20);
        MyIntegralActivity a = myPoints(null);
        assertEquals("580", a.tv_score.getText().toString());
        // The first page holds 20 entries, newest first.
        assertEquals(20, a.mMyIntegralAdapter.getItemCount());
        assertEquals("+20", a.mMyIntegralAdapter.getmDatas().get(0).getData().getIntergral_data());
        // Scrolling far past the end loads the next page, which appends the remaining 5.
        a.xRecyclerView.scrollBy(0, 100000);
        Robo.until("second page", () -> a.mMyIntegralAdapter.getItemCount() == 25);
        // The last entry is the oldest, the sign-up one.
        assertEquals("新用户注册", a.mMyIntegralAdapter.getmDatas().get(24).getData().getName());
    }

    @Test
    public void comingBackToMyPointsReloadsTheFirstPageInsteadOfAppendingAgain() {
        for (int i = 0; i < 24; i++) PointsApi.log(store(), 1, "发布菜谱", 20);
        ActivityController<?>[] c = new ActivityController<?>[1];
        MyIntegralActivity a = myPoints(c);
        a.xRecyclerView.scrollBy(0, 100000);
        Robo.until("second page", () -> a.mMyIntegralAdapter.getItemCount() == 25);
        // pause then resume must replace the list with the first page of 20, not append another
        // page.
        c[0].pause().resume();
        Robo.until("first page again", () -> a.mMyIntegralAdapter.getItemCount() == 20);
        // settle drains late work, so the count is checked again after any pending load.
        Robo.settle();
        assertEquals(20, a.mMyIntegralAdapter.getItemCount());
    }

    @Test
    public void rulesListTheStandInsRules() {
        MyIntegralActivity from = myPoints(null);
        from.findViewById(R.id.tv_gain).performClick();
        IntegralRuleActivity a = (IntegralRuleActivity) Robo.next(from);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Waits for three rules both in the adapter and as laid-out children, since Robo.texts
        // reads shown views.
        Robo.until("rules", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        List<String> texts = Robo.texts(list);
        // The list of texts is the failure message.
        assertTrue(texts.toString(), texts.contains("每日签到") && texts.contains("10积分"));
    }

    /**
     * Opens RechargeActivity from my points, types the amount, picks the payment radio and
     * submits.
     */
    private static RechargeActivity recharge(String money, int payId) {
        MyIntegralActivity from = myPoints(null);
        from.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity a = (RechargeActivity) Robo.next(from);
        type(a.getWindow().getDecorView(), R.id.et_number, money);
        a.soPay.check(payId);
        a.tvSubmit.performClick();
        return a;
    }

    @Test
    public void wechatRechargeRequestsAnUnpaidOrderAndAPaidAnswerShowsSuccess() {
        // payType is cleared first, so the wait below passes only once this recharge sets it.
        App.payType = null;
        RechargeActivity a = recharge("10", R.id.so_pay_weixin);
        Robo.until("payment sent", () -> "Recharge".equals(App.payType));
        JsonObject order = store().table("recharges").get(0);
        assertEquals("wechat", Store.str(order, "channel"));
        // The amount 10 is stored as 10.00 with status 0 (unpaid), and the balance is unchanged
        // until payment.
        assertEquals("10.00", Store.str(order, "money"));
        assertEquals(0, Store.num(order, "status", -1));
        assertEquals(100, points(1));

        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A success answer shows 支付成功, and its OK closes the recharge page.
        pay.onResp(paid);
        Dialog d = dialogWith("支付成功");
        Robo.withText(d.getWindow().getDecorView(), "确定").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayRechargeAnswersUnpaid() {
        // 12.5 via Alipay is stored but answered with 支付失败, and no points are added.
        recharge("12.5", R.id.so_pay_alipay);
        dialogWith("支付失败");
        assertEquals("alipay", Store.str(store().table("recharges").get(0), "channel"));
        assertEquals(100, points(1));
    }

    @Test
    public void emptyOrNonNumericRechargeAmountIsRefused() {
        RechargeActivity a = recharge("", R.id.so_pay_weixin);
        // An empty amount is refused with a toast.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        Robo.settle();
        // A lone dot is refused as not greater than 0.
        type(a.getWindow().getDecorView(), R.id.et_number, ".");
        a.tvSubmit.performClick();
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
        Robo.settle();
        // Neither attempt reached the Store.
        assertTrue(store().table("recharges").isEmpty());
    }

    /**
     * Fills bank card, name and points on WithdrawCashActivity and submits.
     */
    private static WithdrawCashActivity withdraw(String points) {
        MyIntegralActivity from = myPoints(null);
        from.findViewById(R.id.withdraw_cash).performClick();
        WithdrawCashActivity a = (WithdrawCashActivity) Robo.next(from);
        View root = a.getWindow().getDecorView();
        type(root, R.id.withdraw_bank_card, "6222020000000000000");
        type(root, R.id.withdraw_username, "张三");
        type(root, R.id.withdraw_integral, points);
        root.findViewById(R.id.withdraw_submit).performClick();
        return a;
    }

    @Test
    public void withdrawalLowersTheBalance() {
        WithdrawCashActivity a = withdraw("30");
        Dialog d = dialogWith("提交成功");
        // 30 taken from 100 leaves 70; the withdrawal records user 1's phone and the log gains a
        // -30 entry as its last row.
        assertEquals(70, points(1));
        JsonObject w = store().table("withdrawals").get(0);
        assertEquals("13800000000", Store.str(w, "phone"));
        assertEquals("-30", Store.str(store().table(PointsApi.LOG).get(store().table(PointsApi.LOG).size() - 1), "intergral_data"));
        Robo.withText(d.getWindow().getDecorView(), "确定").performClick();
        // OK on the success dialog closes the withdrawal page.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyWithdrawalAmountIsRefused() {
        withdraw("");
        // An empty amount is refused with a dialog, and no withdrawal is stored.
        dialogWith("请输入提现积分");
        Robo.settle();
        assertTrue(store().table("withdrawals").isEmpty());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedByTheStandIn() {
        withdraw("500");
        // 500 exceeds the balance of 100, so the server refuses and the balance stays.
        dialogWith("提现积分不能超过当前积分");
        assertEquals(100, points(1));
    }
}
