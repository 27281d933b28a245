package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Part of the backend stand-in: the in-memory state. Named tables of items shaped like the app's
 * IBaseData ({id, uid, created_at, updated_at, data:{...}} plus any extra top-level keys), seeded
 * from one JSON file where every top-level array is a table and every other value a setting.
 * "{base}" in the file becomes the server's base URL. Ids come from one counter.
 */
public class Store {
    private final String seedPath, base;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonElement> conf = new HashMap<>();
    private final List<Consumer<Store>> loaders = new ArrayList<>();
    /** user id -> password (kept out of the user items sent to the app). */
    public final Map<Long, String> passwords = new HashMap<>();
    /** phone -> captcha code last sent. */
    public final Map<String, String> captchas = new HashMap<>();
    /** file name -> bytes, served at {base}files/name. */
    public final Map<String, byte[]> files = new HashMap<>();
    private long counter;

    Store(String seedPath, String base) {
        this.seedPath = seedPath;
        this.base = base;
    }

    /** Adds a step run after every (re)seed, e.g. to generate items from seeded ones. */
    public void onLoad(Consumer<Store> loader) {
        loaders.add(loader);
    }

    synchronized void load() {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot read seed file " + Paths.get(seedPath).toAbsolutePath()
                    + " (run from the project root or set -Dstubserver.seed)", e);
        }
        JsonObject root = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        tables.clear();
        conf.clear();
        passwords.clear();
        captchas.clear();
        files.clear();
        long max = 999;
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                conf.put(e.getKey(), e.getValue());
                continue;
            }
            for (JsonElement el : e.getValue().getAsJsonArray())
                if (el.getAsJsonObject().has("id")) max = Math.max(max, id(el.getAsJsonObject()));
        }
        counter = max;
        long now = now();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> t = table(e.getKey());
            int n = e.getValue().getAsJsonArray().size(), i = 0;
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                if (!o.has("id")) o.addProperty("id", nextId());
                if (!o.has("uid")) o.addProperty("uid", e.getKey().equals("users") ? id(o) : 0);
                if (!o.has("created_at")) o.addProperty("created_at", now - (n - i) * 3_600_000L);
                if (!o.has("updated_at")) o.add("updated_at", o.get("created_at"));
                if (!o.has("data")) o.add("data", new JsonObject());
                if (o.has("password")) passwords.put(id(o), o.remove("password").getAsString());
                t.add(o);
                i++;
            }
        }
        for (Consumer<Store> l : loaders) l.accept(this);
    }

    /** The server's base URL, ending with "/". */
    public String base() {
        return base;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public synchronized long nextId() {
        return ++counter;
    }

    /** The live list of a table (created empty if absent); callers may add, remove and sort. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A non-array top-level value of the seed file (e.g. "pages"). */
    public JsonElement conf(String key) {
        return conf.get(key);
    }

    public JsonObject find(String table, long id) {
        for (JsonObject o : table(table)) if (id(o) == id) return o;
        return null;
    }

    /** find, or a 404 failure with msg. */
    public JsonObject need(String table, long id, String msg) {
        JsonObject o = find(table, id);
        if (o == null) throw Reply.fail(404, msg);
        return o;
    }

    /** The first item of a table (e.g. the one "versions" entry), or null. */
    public JsonObject first(String table) {
        List<JsonObject> t = table(table);
        return t.isEmpty() ? null : t.get(0);
    }

    /** Appends a new item {id:next, uid, created_at:now, updated_at:now, data} and returns it. */
    public JsonObject add(String table, long uid, JsonObject data) {
        JsonObject o = new JsonObject();
        long now = now();
        o.addProperty("id", nextId());
        o.addProperty("uid", uid);
        o.addProperty("created_at", now);
        o.addProperty("updated_at", now);
        o.add("data", data);
        table(table).add(o);
        return o;
    }

    public boolean remove(String table, long id) {
        return table(table).removeIf(o -> id(o) == id);
    }

    /** Items of a table whose uid is the given user. */
    public List<JsonObject> byUid(String table, long uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table(table)) if (o.get("uid").getAsLong() == uid) l.add(o);
        return l;
    }

    public JsonObject user(long id) {
        return find("users", id);
    }

    public JsonObject userByPhone(String phone) {
        return findBy("users", "phone", phone);
    }

    /** The first item whose data[key] equals value as text, or null. */
    public JsonObject findBy(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table))
            if (value.equals(str(o, key))) return o;
        return null;
    }

    public static void touch(JsonObject o) {
        o.addProperty("updated_at", System.currentTimeMillis());
    }

    public static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    public static JsonObject data(JsonObject o) {
        return o.getAsJsonObject("data");
    }

    /** data[key] as text, or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = data(o).get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** data[key] as a number, or def. */
    public static long num(JsonObject o, String key, long def) {
        JsonElement e = data(o).get(key);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    /** A JsonObject from key/value pairs; null values are left out. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : StubServer.GSON.toJsonTree(v));
        }
        return o;
    }
}
