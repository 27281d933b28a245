package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: one's own recipes (tastes, new, list, delete), week plan, favourites,
 * messages and system messages. Tables tastes, week_menus {uid, data_id = recipe, op_name,
 * data:{data_uid, timestamp, type = slot 0-2, week_type = day 1-7}}, system_messages {uid,
 * data:{title, content}}. Messages are read from MenuApi's comments, likes and comment_likes about
 * the user's recipes and comments, by others; a removed one's id goes to messages_removed.
 */
public final class MyMenuApi {
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    public static void register(StubServer s) {
        Store st = s.store();
        s.post("app/taste_list.json", r -> Reply.list1(st.table("tastes")));
        s.post("app/menu_new.json", r -> {
            long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
            JsonObject d = Store.obj("type", 0, "status", 0, "like", 0, "collection", 0, "visits_count", 0, "comment_count", 0);
            for (String k : new String[]{"food_name", "food_type", "taste", "cover_pic", "cooking_technique",
                    "main_ingredient", "accessories", "effect", "step"}) d.addProperty(k, r.need(k));
            return Reply.simple(MenuApi.menu(st, st.add("menus", uid, d), uid));
        });
        s.post("app/my_menu.json", r -> {
            long uid = r.needLng("uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Reply.page(Reply.newest(live(st.byUid("menus", uid))), r.lng("cursor"))) out.add(MenuApi.menu(st, m, uid));
            return Reply.list1(out);
        });
        // The app sends only the recipe's id; a deleted recipe stays, with status 1 ("该菜谱已删除").
        s.post("menu_delete.json", r -> {
            JsonObject m = st.need("menus", r.needLng("id"), "菜谱不存在");
            Store.data(m).addProperty("status", 1);
            Store.touch(m);
            return Reply.list2(List.of(m));
        });

        s.post("app/week_menu/new.json", r -> {
            long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
            JsonObject m = st.need("menus", r.needLng("data_id"), "菜谱不存在");
            int type = r.intOr("type", -1), day = r.intOr("week_type", 0);
            if (type < 0 || type > 2 || day < 1 || day > 7) throw Reply.fail(400, "请选择星期和餐次");
            st.table("week_menus").removeIf(w -> w.get("uid").getAsLong() == uid && Store.num(w, "week_type", 0) == day
                    && Store.num(w, "type", -1) == type);
            JsonObject w = st.add("week_menus", uid, Store.obj("data_uid", m.get("uid"), "timestamp", r.str("timestamp", ""),
                    "type", type, "week_type", day, "food_name", Store.str(m, "food_name")));
            w.addProperty("data_id", Store.id(m));
            w.addProperty("op_name", "week_menu");
            return Reply.simple(w);
        });
        s.post("app/week_menu/all.json", r -> {
            long uid = r.needLng("uid");
            JsonObject week = new JsonObject();
            for (String d : DAYS) week.add(d, Store.obj("menu_list", new ArrayList<>()));
            for (JsonObject w : st.byUid("week_menus", uid)) {
                JsonObject m = st.find("menus", w.get("data_id").getAsLong());
                if (m == null) continue;
                JsonObject e = w.deepCopy();
                e.add("op_data", e.remove("data"));
                e.add("data", MenuApi.menu(st, m, uid));
                week.getAsJsonObject(DAYS[(int) Store.num(w, "week_type", 1) - 1]).getAsJsonArray("menu_list")
                        .add(Store.obj("user", st.user(m.get("uid").getAsLong()), "menu", e));
            }
            return Reply.ok("result", week);
        });
        s.post("app/week_menu/delete.json", r -> {
            JsonObject w = st.need("week_menus", r.needLng("id"), "周菜谱不存在");
            if (w.get("uid").getAsLong() != r.needLng("uid")) throw Reply.fail(403, "只能删除自己的周菜谱");
            st.remove("week_menus", Store.id(w));
            return Reply.ok("result", "ok", "removed", List.of(Store.id(w)), "not_removed", List.of());
        });

        s.post("app/collection_menu_list.json", r -> {
            long uid = r.needLng("uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Reply.newest(st.byUid("favs", uid))) {
                JsonObject m = st.find("menus", f.get("data_id").getAsLong());
                if (m == null) continue;
                JsonObject c = f.deepCopy();
                c.add("data", MenuApi.menu(st, m, uid));
                out.add(Store.obj("collection", c, "user", st.user(m.get("uid").getAsLong())));
            }
            return Reply.list1(after(out, r.lng("cursor"), "collection"));
        });

        s.post("app/message/list.json", r -> Reply.list2(after(messages(st, r.needLng("uid")), r.lng("cursor"), null)));
        s.post("app/message/remove.json", r -> {
            long id = r.needLng("id");
            if (source(st, id) == null) throw Reply.fail(404, "消息不存在");
            st.table("messages_removed").add(Store.obj("id", id));
            return Reply.ok("result", "ok");
        });
        s.post("app/system_message/list.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject from = Store.obj("id", 0, "data", Store.obj("nickname", "谱生活", "user_pic", st.base() + "files/system.png"));
            for (JsonObject m : Reply.page(Reply.newest(st.byUid("system_messages", r.needLng("uid"))), r.lng("cursor"))) {
                JsonObject o = m.deepCopy();
                o.add("user", from);
                out.add(o);
            }
            return Reply.list1(out);
        });
        s.post("app/system_message/remove.json", r -> {
            if (!st.remove("system_messages", r.needLng("id"))) throw Reply.fail(404, "消息不存在");
            return Reply.ok("result", "ok");
        });
    }

    private static List<JsonObject> live(List<JsonObject> menus) {
        menus.removeIf(m -> Store.num(m, "status", 0) != 0);
        return menus;
    }

    /**
     * The lists of favourites and messages are paged by the recipe id (data_id) of the app's last
     * row, which several rows may share: its pages are 20 long, so that row is at index 19 or later.
     */
    private static List<JsonObject> after(List<JsonObject> ordered, Long cursor, String in) {
        int from = 0;
        if (cursor != null) {
            from = ordered.size();
            for (int i = Reply.PAGE - 1; i < ordered.size(); i++) {
                JsonObject o = in == null ? Store.data(ordered.get(i)) : ordered.get(i).getAsJsonObject(in);
                if (o.get("data_id").getAsLong() == cursor) {
                    from = i + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(ordered.subList(from, Math.min(ordered.size(), from + Reply.PAGE)));
    }

    private static JsonObject source(Store st, long id) {
        for (String t : new String[]{"comments", "likes", "comment_likes"}) {
            JsonObject o = st.find(t, id);
            if (o != null) return o;
        }
        return null;
    }

    /** Comments and likes by others on uid's recipes, likes on uid's comments: newest first. */
    private static List<JsonObject> messages(Store st, long uid) {
        List<JsonObject> all = new ArrayList<>(st.table("comments"));
        all.addAll(st.table("likes"));
        all.addAll(st.table("comment_likes"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Reply.newest(all)) {
            long who = o.get("uid").getAsLong(), id = Store.id(o);
            if (who == uid || Store.num(o, "data_uid", 0) != uid || st.find("messages_removed", id) != null) continue;
            String op = o.get("op_name").getAsString();
            JsonObject c = op.equals("comment_like") ? st.find("comments", o.get("data_id").getAsLong()) : o;
            JsonObject m = c == null ? null : st.find("menus", c.get("data_id").getAsLong());
            if (m == null) continue;
            JsonObject msg = Store.obj("id", id, "uid", uid, "created_at", o.get("created_at"), "updated_at", o.get("updated_at"),
                    "user", st.user(who), "data", Store.obj("op_name", op, "data_id", Store.id(m), "data_uid", uid, "is_read", 0,
                            "content", op.equals("like") ? Store.str(m, "food_name") : Store.str(c, "comment")));
            out.add(msg);
        }
        return out;
    }
}
