package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: recipe detail, likes and favourites (one per user, can be taken
 * back; the recipe's counts follow), comments and their likes, style lists, hot searches, search.
 * Tables likes, favs, comments, comment_likes: {id, uid = who, data_id = recipe (comment for
 * comment_likes), op_name, created_at, data:{data_uid = author, ...}}; and hot_search.
 */
public final class MenuApi {
    public static void register(StubServer s) {
        Store st = s.store();
        s.post("app/menu_detail.json", r -> {
            JsonObject m = st.find("menus", r.needLng("id"));
            if (m == null) return Reply.list2(List.of());
            Store.data(m).addProperty("visits_count", Store.num(m, "visits_count", 0) + 1);
            return Reply.list2(List.of(menu(st, m, r.lngOr("uid", 0))));
        });
        s.post("app/menu_like.json", r -> Reply.simple(mark(st, "likes", "like", menu(st, r), r.needLng("uid"), "您已经赞过了")));
        s.post("app/menu_remove_like.json", r -> unmark(st, "likes", "like", menu(st, r), r.needLng("uid")));
        s.post("app/menu_collection.json", r -> Reply.simple(mark(st, "favs", "collection", menu(st, r), r.needLng("uid"), "您已经收藏过了")));
        s.post("app/menu_remove_collection.json", r -> unmark(st, "favs", "collection", menu(st, r), r.needLng("uid")));

        s.post("app/menu_comment_list.json", r -> {
            long id = r.needLng("id"), uid = r.lngOr("uid", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Reply.page(Reply.newest(of(st, "comments", null, id)), r.lng("cursor"))) {
                JsonObject o = c.deepCopy();
                o.add("user", st.user(c.get("uid").getAsLong()));
                o.addProperty("is_like", of(st, "comment_likes", uid, Store.id(c)).isEmpty() ? 0 : 1);
                out.add(o);
            }
            return Reply.list1(out);
        });
        s.post("app/menu_comment.json", r -> {
            JsonObject m = menu(st, r);
            long uid = Store.id(AccountApi.user(st, r.needLng("uid")));
            if (r.str("comment", "").trim().isEmpty()) throw Reply.fail(400, "请输入评论内容");
            JsonObject c = op(st, "comments", "comment", uid, Store.id(m), Store.obj("comment", r.str("comment"),
                    "comment_like", 0, "data_uid", m.get("uid")));
            count(m, "comment_count", 1);
            return Reply.simple(c);
        });
        s.post("app/menu_comment_like.json", r -> {
            JsonObject c = st.need("comments", r.needLng("id"), "评论不存在");
            JsonObject l = mark(st, "comment_likes", "comment_like", c, r.needLng("uid"), "您已经赞过了");
            Store.data(l).addProperty("menu_id", r.lngOr("data_id", c.get("data_id").getAsLong()));
            return Reply.simple(l);
        });
        s.post("app/menu_remove_comment_like.json", r ->
                unmark(st, "comment_likes", "comment_like", st.need("comments", r.needLng("id"), "评论不存在"), r.needLng("uid")));
        s.post("/menu/comment_delete.json", r -> {
            JsonObject c = st.need("comments", r.needLng("id"), "评论不存在");
            if (c.get("uid").getAsLong() != r.needLng("uid")) throw Reply.fail(403, "只能删除自己的评论");
            st.remove("comments", Store.id(c));
            st.table("comment_likes").removeIf(l -> l.get("data_id").getAsLong() == Store.id(c));
            JsonObject m = st.find("menus", c.get("data_id").getAsLong());
            if (m != null) count(m, "comment_count", -1);
            return Reply.ok("result", "ok", "removed", List.of(Store.id(c)), "not_removed", List.of());
        });

        s.post("app/menu_series_like_list.json", r -> series(st, r, "like"));
        s.post("app/menu_series_collection_list.json", r -> series(st, r, "collection"));
        s.post("app/hot_search_list.json", r -> Reply.list1(st.table("hot_search")));
        s.post("app/search/menu.json", r -> {
            String q = r.str("menu", "").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject m : Reply.newest(st.table("menus")))
                if (Store.num(m, "status", 0) == 0 && String.valueOf(Store.str(m, "food_name")).contains(q)) hits.add(m);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Reply.page(hits, r.lng("cursor"))) out.add(menu(st, m, 0));
            return Reply.list1(out);
        });
    }

    /** A recipe as the app reads it: with its author and whether uid liked / collected it. */
    static JsonObject menu(Store st, JsonObject m, long uid) {
        JsonObject o = m.deepCopy();
        o.add("user", st.user(m.get("uid").getAsLong()));
        o.addProperty("is_like", of(st, "likes", uid, Store.id(m)).isEmpty() ? 0 : 1);
        o.addProperty("is_collection", of(st, "favs", uid, Store.id(m)).isEmpty() ? 0 : 1);
        return o;
    }

    private static JsonObject menu(Store st, Req r) {
        return st.need("menus", r.needLng("id"), "菜谱不存在");
    }

    /** Records of a table about one target (data_id), by one user (null = anyone). */
    private static List<JsonObject> of(Store st, String table, Long uid, long dataId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table(table))
            if (o.get("data_id").getAsLong() == dataId && (uid == null || o.get("uid").getAsLong() == uid)) l.add(o);
        return l;
    }

    private static JsonObject op(Store st, String table, String name, long uid, long dataId, JsonObject data) {
        JsonObject o = st.add(table, uid, data);
        o.addProperty("data_id", dataId);
        o.addProperty("op_name", name);
        return o;
    }

    /** One like/favourite of target by uid; the target's count (data[field]) goes up. */
    private static JsonObject mark(Store st, String table, String field, JsonObject target, long uid, String twice) {
        AccountApi.user(st, uid);
        if (!of(st, table, uid, Store.id(target)).isEmpty()) throw Reply.fail(409, twice);
        count(target, field, 1);
        return op(st, table, field, uid, Store.id(target), Store.obj("data_uid", target.get("uid")));
    }

    private static Map<String, Object> unmark(Store st, String table, String field, JsonObject target, long uid) {
        List<JsonObject> mine = of(st, table, uid, Store.id(target));
        for (JsonObject o : mine) st.remove(table, Store.id(o));
        if (!mine.isEmpty()) count(target, field, -1);
        List<Long> id = List.of(Store.id(target));
        return Reply.ok("result", "ok", "removed", mine.isEmpty() ? List.of() : id, "not_removed", mine.isEmpty() ? id : List.of());
    }

    private static void count(JsonObject o, String field, int by) {
        Store.data(o).addProperty(field, Math.max(0, Store.num(o, field, 0) + by));
    }

    /** A style's recipes by likes or favourites, 20 a page (page from 1), as entity.Praise reads them. */
    private static Map<String, Object> series(Store st, Req r, String by) {
        String type = r.need("food_type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.table("menus"))
            if (type.equals(Store.str(m, "food_type")) && Store.num(m, "status", 0) == 0) l.add(m);
        l.sort(Comparator.comparingLong((JsonObject m) -> Store.num(m, by, 0)).thenComparingLong(Store::id).reversed());
        int from = Math.max(0, r.intOr("page", 1) - 1) * Reply.PAGE;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : l.subList(Math.min(from, l.size()), Math.min(from + Reply.PAGE, l.size()))) {
            JsonObject u = st.user(m.get("uid").getAsLong());
            out.add(Store.obj("id", m.get("id"), "data", Store.data(m), "user", Store.obj("id", u.get("id"), "user_data", Store.data(u))));
        }
        return Reply.list1(out);
    }
}
