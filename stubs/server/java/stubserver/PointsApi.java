package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in: points (daily check-in, balance, log, rules, recharge orders,
 * withdrawals). Every change of a user's points goes through log(), which keeps the log table.
 * No payment provider exists here, so a recharge order stays unpaid and gives no points.
 */
public final class PointsApi {
    public static final String LOG = "intergral_log";

    public static void register(StubServer s) {
        Store st = s.store();
        s.post("app/check_in.json", r -> {
            long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
            JsonObject last = null;
            for (JsonObject c : st.byUid("check_ins", uid)) if (last == null || Store.id(c) > Store.id(last)) last = c;
            LocalDate today = day(st.now());
            if (last != null && day(last.get("created_at").getAsLong()).equals(today)) throw Reply.fail(409, "今天已经签到过了，明天再来吧");
            long total = last != null && day(last.get("created_at").getAsLong()).equals(today.minusDays(1)) ? Store.num(last, "total_count", 0) + 1 : 1;
            String value = "0";
            for (JsonObject rule : st.table("intergral_rules")) if ("check_in".equals(Store.str(rule, "type"))) value = Store.str(rule, "value");
            JsonObject c = st.add("check_ins", uid, Store.obj("value", value, "total_count", total));
            log(st, uid, "每日签到", Long.parseLong(value));
            return Reply.ok("total_count", total, "result", List.of(c));
        });
        s.post("app/get_user_intergral.json", r -> Reply.list1(List.of(userIntergral(st, r.needLng("uid")))));
        s.post("app/intergral_expenditure_details/list.json", r -> {
            List<JsonObject> l = Reply.newest(st.byUid(LOG, Store.id(AccountApi.user(st, r.needLng("uid")))));
            return Reply.ok("total_count", l.size(), "result", Reply.page(l, r.lng("cursor")));
        });
        s.post("app/intergral_rule/find.json", r -> Reply.list2(st.table("intergral_rules")));
        s.post("app/submit_wechat_payment/exchange_integral.json", r -> {
            JsonObject o = recharge(st, r, "wechat");
            String no = Store.str(o, "out_trade_no");
            return Reply.simple(Store.obj("partnerid", "1900000109", "prepayid", "wx" + no, "package_value", "Sign=WXPay",
                    "noncestr", "n" + no, "timestamp", "" + st.now() / 1000, "sign", "STUB" + no));
        });
        s.post("app/submit_alipay_payment/exchange_integral.json", r -> {
            JsonObject o = recharge(st, r, "alipay");
            return Reply.simple(Store.obj("order_info", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                    + Store.str(o, "out_trade_no") + "&total_amount=" + Store.str(o, "money") + "&sign=STUB"));
        });
        s.post("app/intergral_withdrawals/new.json", r -> {
            long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
            Long v = r.lng("intergral_value");
            if (v == null || v <= 0) throw Reply.fail(400, "请输入正确的提现积分");
            if (v > Store.num(st.user(uid), "intergral", 0)) throw Reply.fail(400, "提现积分不能超过当前积分");
            st.add("withdrawals", uid, Store.obj("bank_card_account", r.need("bank_card_account"), "username", r.need("username"),
                    "phone", r.need("phone"), "intergral_value", v, "status", 0));
            log(st, uid, "积分提现", -v);
            return Reply.ok();
        });
    }

    /**
     * Adds delta to the user's points and a line {name, intergral_data:"+10"/"-100"} to the log;
     * refuses a balance below zero with "积分不足".
     */
    public static JsonObject log(Store st, long uid, String name, long delta) {
        JsonObject u = AccountApi.user(st, uid);
        long now = Store.num(u, "intergral", 0) + delta;
        if (now < 0) throw Reply.fail(400, "积分不足");
        Store.data(u).addProperty("intergral", now);
        Store.touch(u);
        return st.add(LOG, uid, Store.obj("name", name, "intergral_data", (delta >= 0 ? "+" : "") + delta));
    }

    /** The user's balance as a UserIntergral item (value as text). */
    public static JsonObject userIntergral(Store st, long uid) {
        JsonObject u = AccountApi.user(st, uid);
        return Store.obj("id", Store.id(u), "uid", Store.id(u), "account_name", Store.str(u, "nickname"),
                "value", "" + Store.num(u, "intergral", 0));
    }

    private static JsonObject recharge(Store st, Req r, String channel) {
        long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
        double money = r.dblOr("money", 0);
        if (money <= 0) throw Reply.fail(400, "充值金额必须大于0");
        JsonObject o = st.add("recharges", uid, Store.obj("money", String.format(Locale.ROOT, "%.2f", money), "channel", channel, "status", 0));
        Store.data(o).addProperty("out_trade_no", "R" + Store.id(o));
        return o;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
