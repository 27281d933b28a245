package stubserver;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the backend stand-in: file upload, GET {base}files/name (an uploaded file's bytes, or a
 * generated placeholder PNG for any other name) and GET {base}pages/name (html from the seed's
 * "pages").
 */
public final class FilesApi {
    public static void register(StubServer s) {
        Store st = s.store();
        s.post("util/file/upload.json", r -> {
            Req.Part p = r.file("pic");
            if (p == null || p.data.length == 0) throw Reply.fail(400, "没有上传文件");
            String fn = p.filename == null ? "" : p.filename;
            String name = "up" + st.nextId() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".png");
            st.files.put(name, p.data);
            String url = st.base() + "files/" + name;
            return Reply.simple(Store.obj("original_pic", url, "bmiddle_pic", url, "thumbnail_pic", url, "file_download_url", url));
        });
        s.get("files/", r -> {
            byte[] b = st.files.get(r.rest());
            if (b == null) b = png(r.rest());
            String type = b.length > 3 && b[1] == 'P' && b[2] == 'N' ? "image/png" : b.length > 2 && b[0] == (byte) 0xFF
                    && b[1] == (byte) 0xD8 ? "image/jpeg" : b.length > 2 && b[0] == 'G' && b[1] == 'I' ? "image/gif" : "application/octet-stream";
            return new Reply.Raw(200, type, b);
        });
        s.get("pages/", r -> {
            JsonElement pages = st.conf("pages");
            JsonElement html = pages == null ? null : pages.getAsJsonObject().get(r.rest());
            if (html == null) return new Reply.Raw(404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
            return new Reply.Raw(200, "text/html; charset=utf-8", html.getAsString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A 240x160 placeholder PNG: a colour picked from the name, with a lighter band. */
    static byte[] png(String name) {
        int w = 240, h = 160, hash = name.hashCode();
        int cr = 80 + (hash & 0x7f), cg = 80 + ((hash >> 8) & 0x7f), cb = 80 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            boolean band = y > h / 3 && y < 2 * h / 3;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (band ? (cr + 255) / 2 : cr);
                raw[i++] = (byte) (band ? (cg + 255) / 2 : cg);
                raw[i++] = (byte) (band ? (cb + 255) / 2 : cb);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
