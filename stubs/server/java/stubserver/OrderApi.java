package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the user's paid orders (table orders, made by ShopApi), newest
 * first, and their goods lines as purchase records; one order's detail by its id or a line's id (one
 * id space); receipt (status 2 to 3), goods comments (a received order goes to 4) and removal. No
 * screen ships an order: ship() (or stub/ship_order.json) moves a paid order from status 1 to 2.
 */
public final class OrderApi {
    public static void register(StubServer s) {
        Store st = s.store();
        st.onLoad(OrderApi::fillLines);
        s.post("app/my_order_list.json", r ->
                Reply.ok("result", Store.obj("order_list", Reply.page(paid(st, r.needLng("uid")), r.lng("cursor")))));
        s.post("app/my_order_detail.json", r -> {
            JsonObject o = order(st, r.needLng("order_id")).deepCopy();
            // The detail screen reads a line's spec under data.data.
            for (JsonElement l : o.getAsJsonArray("goods")) {
                JsonObject d = Store.data(l.getAsJsonObject());
                if (d.has("goods_spec")) d.add("data", d.get("goods_spec"));
            }
            return Reply.ok("result", Store.obj("order_list", List.of(o)));
        });
        s.post("app/goods_order_list.json", r -> {
            List<JsonObject> lines = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject o : paid(st, r.needLng("uid")))
                for (JsonElement l : o.getAsJsonArray("goods")) lines.add(l.getAsJsonObject());
            for (JsonObject l : Reply.page(Reply.newest(lines), r.lng("cursor"))) {
                JsonObject d = Store.data(l);
                out.add(Store.obj("goods", Store.obj("id", d.get("goods_id"), "data", d.get("goods_data")),
                        "goods_order", Store.obj("id", l.get("id"), "uid", l.get("uid"), "created_at", l.get("created_at"),
                                "data", Store.obj("goods_id", d.get("goods_id"), "order_id", d.get("order_id"), "number", d.get("buy_num"),
                                        "status", Store.data(order(st, Store.num(l, "order_id", 0))).get("status")))));
            }
            // The list screen takes a reply without "goods_order" in it for "no records".
            if (out.isEmpty()) return Store.obj("error_code", 0, "error_msg", "", "result", Store.obj("list", out));
            return Reply.list1(out);
        });
        s.post("app/goods_order/confirm_receipt.json", r -> {
            JsonObject o = st.need("orders", r.needLng("id"), "订单不存在");
            if (Store.num(o, "status", 1) != 2) throw Reply.fail(400, Store.num(o, "status", 1) < 2 ? "订单尚未发货" : "订单已确认收货");
            status(o, 3);
            return Reply.ok();
        });
        s.post("app/goods/comment/new/before_request.json", r -> {
            AccountApi.user(st, r.needLng("uid"));
            return Reply.ok();
        });
        s.post("app/goods/comment/new.json", r -> {
            long uid = Store.id(AccountApi.user(st, r.needLng("uid"))), goods = r.needLng("goods_id");
            JsonObject o = st.need("orders", r.needLng("order_id"), "订单不存在");
            if (o.get("uid").getAsLong() != uid) throw Reply.fail(403, "只能评价自己的订单");
            if (Store.num(o, "status", 1) < 3) throw Reply.fail(400, "确认收货后才能评价");
            boolean has = false;
            for (JsonElement l : o.getAsJsonArray("goods")) has |= Store.num(l.getAsJsonObject(), "goods_id", 0) == goods;
            if (!has) throw Reply.fail(404, "订单中没有该商品");
            for (JsonObject c : st.table("goods_comments"))
                if (Store.num(c, "order_id", 0) == Store.id(o) && Store.num(c, "goods_id", 0) == goods) throw Reply.fail(400, "该商品已评价");
            if (r.str("content", "").trim().isEmpty()) throw Reply.fail(400, "请输入评价内容");
            st.add("goods_comments", uid, Store.obj("goods_id", goods, "order_id", Store.id(o),
                    "content", r.str("content").trim(), "price", r.str("price", "")));
            status(o, 4);
            return Reply.ok();
        });
        s.post("app/my_order_remove.json", r -> {
            JsonObject o = st.need("orders", r.needLng("order_id"), "订单不存在");
            if (Store.num(o, "status", 1) < 3) throw Reply.fail(400, "订单未完成，不能删除");
            st.remove("orders", Store.id(o));
            return Reply.ok();
        });
        s.post("stub/ship_order.json", r -> {
            ship(st, r.needLng("order_id"));
            return Reply.ok();
        });
    }

    /** Ships a paid order awaiting shipment (status 1 to 2). */
    public static void ship(Store st, long orderId) {
        synchronized (st) {
            JsonObject o = st.need("orders", orderId, "订单不存在");
            if (Store.num(o, "pay_status", 0) != 1 || Store.num(o, "status", 1) != 1) throw Reply.fail(400, "订单不是待发货状态");
            Store.data(o).getAsJsonObject("express").addProperty("logistics_company", "同城配送");
            status(o, 2);
        }
    }

    private static void status(JsonObject o, int status) {
        Store.data(o).addProperty("status", status);
        Store.touch(o);
    }

    /** The user's paid orders, newest first. */
    private static List<JsonObject> paid(Store st, long uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : Reply.newest(st.byUid("orders", uid))) if (Store.num(o, "pay_status", 0) == 1) l.add(o);
        return l;
    }

    /** The order with this id, or the one holding the goods line with this id. */
    private static JsonObject order(Store st, long id) {
        for (JsonObject o : st.table("orders")) {
            if (Store.id(o) == id) return o;
            for (JsonElement l : o.getAsJsonArray("goods")) if (Store.id(l.getAsJsonObject()) == id) return o;
        }
        throw Reply.fail(404, "订单不存在");
    }

    /** Seeded goods lines take their order's user and time. */
    private static void fillLines(Store st) {
        for (JsonObject o : st.table("orders"))
            for (JsonElement l : o.getAsJsonArray("goods")) {
                if (!l.getAsJsonObject().has("uid")) l.getAsJsonObject().add("uid", o.get("uid"));
                if (!l.getAsJsonObject().has("created_at")) l.getAsJsonObject().add("created_at", o.get("created_at"));
            }
    }
}
