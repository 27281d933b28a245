package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in: the points shop. Goods (by class or name, in the user's city), their
 * comments, a cart per user, the checks before buying, the confirmation pages and the submission
 * that makes an order: stock taken, points spent, cart lines removed. An order with cash to pay
 * stays unpaid (data.pay_status 0) until the payment provider's notice (pay/notify.json) arrives.
 * Tables: goods, goods_comments {goods_id, order_id, content}, cart {goods_id, shopping_cart_number,
 * spec_name, spec_child_name, buy_now}, orders {data:{status, pay_type, pay_status, total_fee,
 * current_integral, ...}, goods:[{id, data:{goods_id, order_id, buy_num, goods_spec, goods_data}}]}.
 */
public final class ShopApi {
    public static final int NO_ADDRESS = 20000;
    private static final String VERIFY = "verify_is_intergral_and_is_distribution_addressis_and_is_inventory_enough.json";

    public static void register(StubServer s) {
        Store st = s.store();
        s.post("app/goods_list.json", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.table("goods"))
                if (Store.num(g, "status", 0) == 0 && inCity(g, r.str("city_code"))
                        && (!r.has("class_name") || r.str("class_name").equals(Store.str(g, "class_name")))
                        && (!r.has("goods_name") || Store.str(g, "goods_name").contains(r.str("goods_name").trim())))
                    l.add(g);
            l.sort(Comparator.comparingLong(g -> -Store.num(g, "top", 0)));
            int from = Math.min(l.size(), (Math.max(1, r.intOr("page", 1)) - 1) * Reply.PAGE);
            return Reply.ok("result", Store.obj("total_count", l.size(),
                    "list", l.subList(from, Math.min(l.size(), from + Reply.PAGE))));
        });
        s.post("app/goods_detail.json", r -> {
            JsonObject g = st.find("goods", r.needLng("id"));
            return Reply.list1(g == null ? List.of() : List.of(g));
        });
        // Paged by the last comment's order_id, as the detail screen sends it.
        s.post("app/goods/comment/list.json", r -> {
            long goods = r.needLng("goods_id"), cursor = r.lngOr("cursor", Long.MAX_VALUE);
            List<JsonObject> all = new ArrayList<>(), page = new ArrayList<>();
            for (JsonObject c : st.table("goods_comments")) if (Store.num(c, "goods_id", 0) == goods) all.add(c);
            all.sort(Comparator.comparingLong(c -> -Store.num(c, "order_id", 0)));
            for (JsonObject c : all)
                if (Store.num(c, "order_id", 0) < cursor && page.size() < Reply.PAGE) {
                    JsonObject u = st.user(c.get("uid").getAsLong());
                    page.add(Store.obj("id", c.get("id"), "uid", c.get("uid"), "created_at", c.get("created_at"), "op_data", Store.data(c),
                            "user", Store.obj("id", c.get("uid"), "user_data", u == null ? new JsonObject() : Store.data(u))));
                }
            return Reply.ok("total_count", all.size(), "result", page);
        });
        s.post("app/goods/comment/remove.json", r -> {
            if (!st.remove("goods_comments", r.needLng("comment_id"))) throw Reply.fail(404, "评论不存在");
            return Reply.ok();
        });
        s.post("app/goods/add_shopping_cart.json", r -> {
            long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
            JsonObject g = goods(st, r.needLng("goods_id"));
            int n = r.intOr("number", 1);
            JsonObject line = null;
            for (JsonObject c : st.byUid("cart", uid))
                if (Store.num(c, "goods_id", 0) == Store.id(g) && !Store.data(c).has("buy_now")
                        && String.valueOf(r.str("spec_child_name")).equals(String.valueOf(Store.str(c, "spec_child_name"))))
                    line = c;
            int total = n + (line == null ? 0 : (int) Store.num(line, "shopping_cart_number", 0));
            if (n < 1) throw Reply.fail(400, "商品数量至少为1件");
            if (total > Store.num(g, "inventory", 0)) throw Reply.fail(20002, "库存不足");
            if (line == null)
                line = st.add("cart", uid, Store.obj("goods_id", Store.id(g), "spec_name", r.str("spec_name"), "spec_child_name", r.str("spec_child_name")));
            Store.data(line).addProperty("shopping_cart_number", total);
            Store.touch(line);
            return Reply.ok();
        });
        s.post("app/goods/shopping_cart_list.json", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : Reply.page(cart(st, r.needLng("uid")), r.lng("cursor"))) l.add(line(st, c));
            return Reply.list2(l);
        });
        s.post("app/goods/shopping_cart_number_incr.json", r -> count(st, r, 1));
        s.post("app/goods/shopping_cart_number_decr.json", r -> count(st, r, -1));
        s.post("app/goods/shopping_cart_remove.json", r -> {
            for (String id : r.need("id").split(","))
                if (!id.isBlank() && !st.remove("cart", Long.parseLong(id.trim()))) throw Reply.fail(404, "购物车商品不存在");
            return Reply.ok();
        });
        s.post("app/goods/purchase/" + VERIFY, r -> {
            JsonObject g = goods(st, r.needLng("goods_id"));
            int n = r.intOr("number", 1);
            verify(st, r.needLng("uid"), Store.num(g, "intergral", 0) * n);
            stock(g, n);
            return Reply.ok();
        });
        s.post("app/goods/settlement/" + VERIFY, r -> {
            long uid = r.needLng("uid"), points = 0;
            List<JsonObject> lines = lines(st, uid, r.need("cart_id"));
            for (JsonObject c : lines) points += Store.num(goods(st, Store.num(c, "goods_id", 0)), "intergral", 0) * Store.num(c, "shopping_cart_number", 0);
            verify(st, uid, points);
            for (JsonObject c : lines) stock(goods(st, Store.num(c, "goods_id", 0)), (int) Store.num(c, "shopping_cart_number", 0));
            return Reply.ok();
        });
        // Buy now: the goods go into a hidden cart line, whose id the submission gets as cart_id.
        s.post("app/goods_detail_purchase_entry_confirmation_of_purchase_page_get_data.json", r -> {
            long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
            JsonObject g = goods(st, r.needLng("id"));
            st.table("cart").removeIf(c -> c.get("uid").getAsLong() == uid && Store.data(c).has("buy_now"));
            JsonObject c = st.add("cart", uid, Store.obj("goods_id", Store.id(g), "shopping_cart_number", r.intOr("number", 1),
                    "spec_name", r.str("spec_name"), "spec_child_name", r.str("spec_child_name"), "buy_now", true));
            return page(st, uid, List.of(c));
        });
        s.post("app/shopping_cart_settlement_entry_confirmation_of_purchase_page_get_data.json", r -> {
            long uid = r.needLng("uid");
            return page(st, uid, lines(st, uid, r.need("id")));
        });
        s.post("app/submit_wechat_payment.json", r -> {
            JsonObject o = submit(st, r, "wxpay");
            if (o == null) return Reply.simple(Store.obj("order_id", 0));
            long id = Store.id(o), now = st.now();
            return Reply.simple(Store.obj("id", id, "order_id", id, "appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109",
                    "prepayid", "wx" + id + now, "prepay_id", "wx" + id + now, "package_value", "Sign=WXPay",
                    "noncestr", Long.toHexString(now * 31 + id), "timestamp", String.valueOf(now / 1000),
                    "sign", Long.toHexString((id + "wx" + now).hashCode() & 0xffffffffL).toUpperCase(Locale.ROOT)));
        });
        s.post("app/submit_alipay_payment.json", r -> {
            JsonObject o = submit(st, r, "alipay");
            if (o == null) return Reply.simple(Store.obj("order_id", 0));
            long id = Store.id(o);
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + Store.str(o, "total_fee") + "\",\"subject\":\"谱生活订单" + id + "\"}";
            return Reply.simple(Store.obj("id", id, "order_id", id, "order_info", info));
        });
        // The payment provider's notice that an order was paid (no screen of the app sends it).
        s.post("pay/notify.json", r -> {
            JsonObject o = st.need("orders", r.needLng("out_trade_no"), "订单不存在");
            Store.data(o).addProperty("pay_status", 1);
            Store.touch(o);
            return Reply.ok();
        });
    }

    /** True when no city is asked for, the goods name no city, or the goods' city lies in the one asked for. */
    private static boolean inCity(JsonObject g, String code) {
        String own = Store.str(g, "city_code");
        if (code == null || code.isEmpty() || own == null) return true;
        return own.startsWith(code.replaceAll("(00)+$", ""));
    }

    private static JsonObject goods(Store st, long id) {
        return st.need("goods", id, "商品不存在");
    }

    /** The user's visible cart lines, newest first. */
    private static List<JsonObject> cart(Store st, long uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : Reply.newest(st.byUid("cart", uid))) if (!Store.data(c).has("buy_now")) l.add(c);
        return l;
    }

    /** The user's cart lines named in "a,b," (a trailing comma is allowed). */
    private static List<JsonObject> lines(Store st, long uid, String ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.isBlank()) continue;
            JsonObject c = st.find("cart", Long.parseLong(id.trim()));
            if (c == null || c.get("uid").getAsLong() != uid) throw Reply.fail(404, "购物车商品不存在");
            l.add(c);
        }
        if (l.isEmpty()) throw Reply.fail(400, "请选择需要购买的商品");
        return l;
    }

    /** A cart line as the app reads it: {id, goods:{id, data}, op_data}. */
    private static JsonObject line(Store st, JsonObject c) {
        return Store.obj("id", c.get("id"), "uid", c.get("uid"), "created_at", c.get("created_at"),
                "goods", goods(st, Store.num(c, "goods_id", 0)), "op_data", Store.data(c));
    }

    private static Object count(Store st, Req r, int step) {
        JsonObject c = st.need("cart", r.needLng("id"), "购物车商品不存在");
        long n = Store.num(c, "shopping_cart_number", 1) + step;
        if (n < 1) throw Reply.fail(400, "商品至少1件");
        if (n > Store.num(goods(st, Store.num(c, "goods_id", 0)), "inventory", 0)) throw Reply.fail(20002, "库存不足");
        Store.data(c).addProperty("shopping_cart_number", n);
        Store.touch(c);
        return Reply.list2(List.of(line(st, c)));
    }

    /** Enough points, then a default address (NO_ADDRESS otherwise). */
    private static void verify(Store st, long uid, long points) {
        if (Store.num(AccountApi.user(st, uid), "intergral", 0) < points) throw Reply.fail(20001, "积分不足");
        if (AccountApi.defaultAddress(st, uid) == null) throw Reply.fail(NO_ADDRESS, "您还没有默认收货地址，去添加一个吗？");
    }

    private static void stock(JsonObject g, long n) {
        if (n > Store.num(g, "inventory", 0)) throw Reply.fail(20002, Store.str(g, "goods_name") + "库存不足");
    }

    /** The confirmation page: the user's addresses (default first) and the lines to buy. */
    private static Object page(Store st, long uid, List<JsonObject> lines) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : lines) l.add(line(st, c));
        return Reply.simple(Store.obj("address_list", AccountApi.addresses(st, uid), "goods_list", l));
    }

    /** Makes the order from the cart lines; null when it has no cash to pay (a points-only exchange). */
    private static JsonObject submit(Store st, Req r, String payType) {
        long uid = r.needLng("uid");
        JsonObject u = AccountApi.user(st, uid);
        JsonObject a = st.find("addresses", r.needLng("address_id"));
        if (a == null || a.get("uid").getAsLong() != uid) throw Reply.fail(404, "收货地址不存在");
        List<JsonObject> lines = lines(st, uid, r.need("cart_id"));
        long points = 0;
        double cash = 0;
        for (JsonObject c : lines) {
            JsonObject g = goods(st, Store.num(c, "goods_id", 0));
            long n = Store.num(c, "shopping_cart_number", 1);
            stock(g, n);
            points += Store.num(g, "intergral", 0) * n;
            cash += Double.parseDouble(Store.str(g, "cash")) * n;
        }
        if (Store.num(u, "intergral", 0) < points) throw Reply.fail(20001, "积分不足");
        JsonObject ad = Store.data(a);
        JsonObject o = st.add("orders", uid, Store.obj("status", 1, "pay_type", payType, "pay_status", cash > 0 ? 0 : 1,
                "total_fee", String.format(Locale.ROOT, "%.2f", cash), "current_integral", points,
                "order_remark", r.str("order_remark", ""), "goods_receipt_time", r.str("goods_receipt_time", ""),
                "address_id", Store.id(a), "distribution_address", Store.obj("receiving_area", ad.get("receiving_area"),
                        "detail_address", ad.get("detail_address"), "contacts", ad.get("contacts"), "phone", ad.get("phone")),
                "express", Store.obj("logistics_company", "")));
        JsonArray goodsLines = new JsonArray();
        for (JsonObject c : lines) {
            JsonObject g = goods(st, Store.num(c, "goods_id", 0)), gd = Store.data(g);
            long n = Store.num(c, "shopping_cart_number", 1);
            JsonElement spec = Store.str(c, "spec_child_name") == null ? null
                    : Store.obj("spec_name", Store.str(c, "spec_name"), "spec_child_name", Store.str(c, "spec_child_name"));
            goodsLines.add(Store.obj("id", st.nextId(), "uid", uid, "created_at", o.get("created_at"), "data", Store.obj(
                    "goods_id", Store.id(g), "order_id", Store.id(o), "buy_num", n, "goods_spec", spec,
                    "goods_data", Store.obj("goods_name", gd.get("goods_name"), "goods_pic", gd.get("goods_pic").getAsString().split(",")[0],
                            "intergral", gd.get("intergral"), "cash", gd.get("cash")))));
            gd.addProperty("inventory", Store.num(g, "inventory", 0) - n);
            st.remove("cart", Store.id(c));
        }
        o.add("goods", goodsLines);
        if (points > 0) PointsApi.log(st, uid, "兑换商品", -points);
        return cash > 0 ? o : null;
    }
}
