package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Part of the backend stand-in: one request's path and form fields (url-encoded or multipart). */
public class Req {
    public static class Part {
        public final String name, filename, contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private final String path, rest;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();

    Req(String path, String rest, String query, String contentType, byte[] body) {
        this.path = path;
        this.rest = rest;
        if (query != null) parseForm(query);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) parseMultipart(contentType, body);
        else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8));
    }

    private void parseForm(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + b.group(1);
        int at = all.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = all.substring(all.startsWith("\r\n", start) ? start + 2 : start, next);
            int hEnd = part.indexOf("\r\n\r\n");
            if (hEnd >= 0) {
                String disp = "", type = null;
                for (String h : part.substring(0, hEnd).split("\r\n")) {
                    String lh = h.toLowerCase();
                    if (lh.startsWith("content-disposition:")) disp = h;
                    else if (lh.startsWith("content-type:")) type = h.substring(13).trim();
                }
                byte[] data = part.substring(hEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = NAME.matcher(disp.replaceFirst("(?i)content-disposition:\\s*", ";")), f = FILENAME.matcher(disp);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) files.put(name, new Part(name, f.group(1), type, data));
                else fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    /** The request path, without leading slash. */
    public String path() {
        return path;
    }

    /** For GET prefix routes: the path after the prefix. */
    public String rest() {
        return rest;
    }

    public Map<String, String> fields() {
        return fields;
    }

    public Map<String, Part> files() {
        return files;
    }

    public Part file(String name) {
        Part p = files.get(name);
        return p != null || files.isEmpty() ? p : files.values().iterator().next();
    }

    public String str(String k) {
        return fields.get(k);
    }

    public String str(String k, String def) {
        return has(k) ? fields.get(k) : def;
    }

    /** True when the field is present, non-empty and not the text "null". */
    public boolean has(String k) {
        String v = fields.get(k);
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    /** The field's value, or a 400 failure saying it is missing. */
    public String need(String k) {
        if (!has(k)) throw Reply.fail(400, "缺少参数 " + k);
        return fields.get(k).trim();
    }

    public Long lng(String k) {
        try {
            return has(k) ? Long.valueOf(fields.get(k).trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public long lngOr(String k, long def) {
        Long v = lng(k);
        return v == null ? def : v;
    }

    public long needLng(String k) {
        Long v = lng(k);
        if (v == null) throw Reply.fail(400, "缺少参数 " + k);
        return v;
    }

    public Integer intg(String k) {
        try {
            return has(k) ? Integer.valueOf(fields.get(k).trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int intOr(String k, int def) {
        Integer v = intg(k);
        return v == null ? def : v;
    }

    /** A decimal field such as "10.0" or "19.9", or def. */
    public double dblOr(String k, double def) {
        try {
            return has(k) ? Double.parseDouble(fields.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
