package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: users (login, sign-up, profile, password), devices, feedback and
 * delivery addresses. No SMS exists here: every captcha sent is CAPTCHA.
 */
public final class AccountApi {
    public static final String CAPTCHA = "1234";

    public static void register(StubServer s) {
        Store st = s.store();
        s.post("app/user_info.json", r -> Reply.list1(List.of(user(st, r.needLng("uid")))));
        s.post("app/user/login/by_phone_password.json", r -> {
            JsonObject u = st.userByPhone(r.str("phone"));
            if (u == null || !r.str("password", "").equals(st.passwords.get(Store.id(u))))
                throw Reply.fail(401, "手机号或密码错误");
            return Reply.list2(List.of(u));
        });
        s.post("app/user/register/get_captcha.json", r -> {
            st.captchas.put(phone(r), CAPTCHA);
            return Reply.ok("sms_sent", true, "email_sent", false);
        });
        s.post("app/user/create/and/set_password.json", r -> {
            String phone = phone(r);
            checkCaptcha(st, r, phone);
            if (st.userByPhone(phone) != null) throw Reply.fail(409, "该手机号已注册");
            JsonObject u = newUser(st, Store.obj("phone", phone));
            st.passwords.put(Store.id(u), r.need("password"));
            return Reply.ok("result", true, "new_user", true, "user", u);
        });
        s.post("app/user/update_password.json", r -> {
            String phone = phone(r);
            JsonObject u = st.userByPhone(phone);
            if (u == null) throw Reply.fail(404, "该手机号未注册");
            checkCaptcha(st, r, phone);
            st.passwords.put(Store.id(u), r.need("password"));
            return Reply.ok("result", true);
        });
        s.post("app/user/info/update.json", r -> {
            JsonObject u = user(st, r.needLng("uid")), d = Store.data(u);
            for (String k : new String[]{"autograph", "nickname", "user_bg_pic", "user_pic"})
                if (r.str(k) != null) d.addProperty(k, r.str(k));
            if (r.lng("birthday") != null) d.addProperty("birthday", r.lng("birthday"));
            if (r.intg("gender") != null) d.addProperty("gender", r.intg("gender"));
            if (Store.str(u, "nickname") != null && !Store.str(u, "nickname").isEmpty()) d.addProperty("is_fill_info", 1);
            Store.touch(u);
            return Reply.list2(List.of(u));
        });
        // Sign-up completion posted by LoginRegister2 with raw OkHttp; read as LoginRegisterResout.
        s.post("app/register/user_info.json", r -> {
            JsonObject u = user(st, r.needLng("uid")), d = Store.data(u);
            String code = r.str("invitation", "").trim();
            if (code.isEmpty()) throw Reply.fail(400, "请输入邀请码");
            JsonObject inviter = st.findBy("users", "invitation_code", code);
            if (inviter == null || inviter == u) throw Reply.fail(404, "邀请码不存在");
            d.addProperty("nickname", r.need("nickname"));
            d.addProperty("autograph", r.str("autograph", ""));
            if (r.lng("birthday") != null) d.addProperty("birthday", r.lng("birthday"));
            d.addProperty("gender", r.intOr("gender", 0));
            d.addProperty("invitation", code);
            if (r.has("user_pic")) d.addProperty("user_pic", r.str("user_pic"));
            if (r.has("sp_id")) d.addProperty("sp_id", r.str("sp_id"));
            d.addProperty("user_type", r.intOr("user_type", 0));
            d.addProperty("is_fill_info", 1);
            Store.touch(u);
            return Reply.list2(List.of(Store.obj("id", u.get("id"), "uid", u.get("uid"), "created_at", u.get("created_at"),
                    "updated_at", u.get("updated_at"), "user_data", d)));
        });
        s.post("app/user/create_user_sp.json", r -> {
            String sp = r.need("sp_id");
            JsonObject u = st.findBy("users", "sp_id", sp);
            if (u == null) u = newUser(st, Store.obj("sp_id", sp, "user_type", 1));
            return Reply.ok("user", u);
        });
        s.post("device/register.json", r -> {
            long uid = r.lngOr("uid", 0);
            String dev = r.str("device_id", "");
            st.table("devices").removeIf(o -> dev.equals(Store.str(o, "device_id")));
            st.add("devices", uid, Store.obj("device_id", dev, "device_platform", r.str("device_platform"), "device_type", r.str("device_type")));
            return Reply.ok("bool", true);
        });
        s.post("device/delete.json", r -> {
            String dev = r.str("device_id", "");
            st.table("devices").removeIf(o -> dev.equals(Store.str(o, "device_id")));
            return Reply.ok("bool", true);
        });
        s.post("app/feedback/new.json", r -> {
            JsonObject u = user(st, r.needLng("uid"));
            if (!r.has("content")) throw Reply.fail(400, "请输入反馈内容");
            return Reply.simple(st.add("feedback", Store.id(u), Store.obj("nickname", Store.str(u, "nickname"),
                    "content", r.str("content"), "login_account", Store.str(u, "phone"),
                    "contact_information", r.str("contact_information"), "status", 0)));
        });
        s.post("app/distribution_address/list.json", r -> Reply.list1(Reply.page(addresses(st, r.needLng("uid")), r.lng("cursor"))));
        s.post("app/distribution_address/new.json", r -> {
            long uid = Store.id(user(st, r.needLng("uid")));
            JsonObject a = st.add("addresses", uid, Store.obj("contacts", r.need("contacts"), "phone", r.need("phone"),
                    "receiving_area", r.need("receiving_area"), "detail_address", r.need("detail_address"),
                    "city_code", r.str("city_code"), "status", 0));
            if (defaultAddress(st, uid) == null) setDefault(st, uid, a);
            return Reply.simple(a);
        });
        s.post("app/distribution_address/update.json", r -> {
            JsonObject a = address(st, r), d = Store.data(a);
            for (String k : new String[]{"contacts", "detail_address", "phone", "receiving_area", "city_code"})
                if (r.has(k)) d.addProperty(k, r.str(k));
            Store.touch(a);
            return Reply.list2(List.of(a));
        });
        s.post("app/distribution_address/delete.json", r -> {
            JsonObject a = address(st, r);
            long uid = a.get("uid").getAsLong();
            st.remove("addresses", Store.id(a));
            List<JsonObject> left = addresses(st, uid);
            if (!left.isEmpty() && defaultAddress(st, uid) == null) setDefault(st, uid, left.get(0));
            return Reply.list2(addresses(st, uid));
        });
        s.post("app/set_default_address.json", r -> {
            JsonObject a = address(st, r);
            setDefault(st, a.get("uid").getAsLong(), a);
            return Reply.list2(List.of(a));
        });
    }

    /** The user, or a 404 failure "用户不存在". */
    public static JsonObject user(Store st, long id) {
        JsonObject u = st.user(id);
        if (u == null) throw Reply.fail(404, "用户不存在");
        return u;
    }

    /** A new user with the given data over defaults (no nickname/pic, 0 points, profile not filled). */
    public static JsonObject newUser(Store st, JsonObject data) {
        JsonObject d = Store.obj("user_type", 0, "gender", 0, "intergral", 0, "is_fill_info", 0, "group", 0, "status", 0);
        data.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        JsonObject u = st.add("users", 0, d);
        u.add("uid", u.get("id"));
        d.addProperty("invitation_code", "PL" + (100000 + Store.id(u)));
        return u;
    }

    /** The user's addresses: the default first, then newest first. */
    public static List<JsonObject> addresses(Store st, long uid) {
        List<JsonObject> l = Reply.newest(st.byUid("addresses", uid)), out = new ArrayList<>();
        for (JsonObject a : l) if (Store.num(a, "status", 0) == 1) out.add(a);
        for (JsonObject a : l) if (Store.num(a, "status", 0) != 1) out.add(a);
        return out;
    }

    public static JsonObject defaultAddress(Store st, long uid) {
        for (JsonObject a : st.byUid("addresses", uid)) if (Store.num(a, "status", 0) == 1) return a;
        return null;
    }

    private static void setDefault(Store st, long uid, JsonObject def) {
        for (JsonObject a : st.byUid("addresses", uid)) Store.data(a).addProperty("status", a == def ? 1 : 0);
    }

    private static JsonObject address(Store st, Req r) {
        JsonObject a = st.find("addresses", r.needLng("id"));
        if (a == null || (r.lng("uid") != null && a.get("uid").getAsLong() != r.lng("uid")))
            throw Reply.fail(404, "地址不存在");
        return a;
    }

    private static String phone(Req r) {
        String p = r.str("phone", "").trim();
        if (!p.matches("1\\d{10}")) throw Reply.fail(400, "请输入正确的手机号");
        return p;
    }

    private static void checkCaptcha(Store st, Req r, String phone) {
        String sent = st.captchas.get(phone);
        if (sent == null || !sent.equals(r.str("captcha", "").trim())) throw Reply.fail(401, "验证码错误");
    }
}
