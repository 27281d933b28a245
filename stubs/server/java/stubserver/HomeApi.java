package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Part of the backend stand-in: start path and home tab (splash, banners, styles, recommendations, version, nav, goods classes). */
public final class HomeApi {
    private static final String[] RECOMMEND = {"今日推荐", "下饭神器", "快手家常", "周末大餐", "人气之选"};

    public static void register(StubServer s) {
        Store st = s.store();
        st.onLoad(HomeApi::seedRecommends);
        s.post("app/kaiping_pic/find.json", r -> Reply.list1(st.table("kaiping")));
        s.post("app/banner_list.json", r -> Reply.list1(st.table("banners")));
        s.post("app/food_series_list.json", r -> Reply.list1(st.table("food_series")));
        s.post("app/home/recommend_list.json", r -> Reply.list1(Reply.page(Reply.newest(st.table("recommends")), r.lng("cursor"))));
        s.post("app/nav_list.json", r -> Reply.list1(Reply.page(st.table("navs"), r.lng("cursor"))));
        s.post("app/version_upgrade/get_version_code.json", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.table("versions"))
                if (!r.has("mobile_type") || r.str("mobile_type").equals(Store.str(v, "mobile_type"))) l.add(v);
            return Reply.list2(l);
        });
        // GoodsTypeList posts nothing (level-1 classes); getGoodsCategory posts class_level and parent_id.
        s.post("app/goods_class_list.json", r -> {
            int level = r.intOr("class_level", 1);
            Long parent = r.lng("parent_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.table("goods_classes"))
                if (Store.num(c, "class_level", 1) == level && (parent == null || Store.num(c, "parent_id", 0) == parent)) l.add(c);
            return Reply.list1(l);
        });
    }

    /** 25 daily recommendations cycling over the seeded recipes, one per day, the newest today. */
    static void seedRecommends(Store st) {
        List<JsonObject> menus = st.table("menus");
        if (menus.isEmpty() || !st.table("recommends").isEmpty()) return;
        long now = st.now();
        for (int i = 0; i < 25; i++) {
            JsonObject m = menus.get(i % menus.size());
            String name = Store.str(m, "food_name");
            JsonObject rec = st.add("recommends", 0, Store.obj("cover_pic", Store.data(m).get("cover_pic"),
                    "menu_name", name, "recommend_name", RECOMMEND[i % RECOMMEND.length] + "：" + name, "status", 0));
            rec.addProperty("data_id", Store.id(m));
            rec.addProperty("op_name", "recommend");
            rec.addProperty("created_at", now - (24 - i) * 86_400_000L);
            rec.add("updated_at", rec.get("created_at"));
        }
    }
}
