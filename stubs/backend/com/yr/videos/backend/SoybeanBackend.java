package com.yr.videos.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qy.encrypt.CodeTableCreator;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.UrlEncrypt;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the servers of the soybean content module (tab 03), which can't be had here: the
 * content API (/v4-em/..., /v4/...), the config server (/api/v3-em/config) and the stats collector
 * (/stat/...), answered from stubs/backend/soybean/data.json, plus the media they name
 * (/soybean/media/...: HLS playlists of the videos and small pictures, made on request). Like the
 * real servers it speaks the app's own protocol: each request's form comes as one "params" field
 * and its app parameters as a "headers" header, both com.qy.encrypt cipher texts, which are opened
 * and checked (the "key" signature); each reply is the {"status","msg","data"} envelope,
 * enciphered the same way. Feeds and comments are paged (status 2000 past the end); praises change
 * the counts the feeds show; what the praise, share, play and stat endpoints get is kept for
 * {@link #recorded}.
 */
public class SoybeanBackend {

    /** The client's signing salt (com.js.movie.BaseApiClient). */
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private static final String MEDIA_PATH = "/soybean/media/";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final JsonObject data;
    private final int pageSize;
    private final UrlEncrypt cipher = new UrlEncrypt(new String(new RandomGetter().get64Bytes1()).toCharArray());
    private final Map<String, Integer> praised = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();

    public SoybeanBackend() throws IOException {
        this(new File("stubs/backend/soybean"));
    }

    /**
     * @param folder the folder holding data.json
     */
    public SoybeanBackend(File folder) throws IOException {
        try (Reader reader = new FileReader(new File(folder, "data.json"))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        pageSize = data.get("pageSize").getAsInt();
    }

    public static boolean handles(String path) {
        return path.startsWith("/v4-em/") || path.startsWith("/v4/") || path.startsWith("/stat/")
                || path.equals("/api/v3-em/config") || path.startsWith(MEDIA_PATH);
    }

    /**
     * @return the opened forms this path has received, oldest first
     */
    public synchronized List<Map<String, String>> recorded(String path) {
        List<Map<String, String>> forms = received.get(path);
        return forms == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(forms);
    }

    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith(MEDIA_PATH)) return media(path.substring(MEDIA_PATH.length()));
        Map<String, String> form = form(request);
        if (form == null) return reply(request, 4001, "参数错误", null);
        if (!signed(request.getHeader("headers"))) return reply(request, 4003, "签名错误", null);
        record(path, form);
        switch (path) {
            case "/v4-em/tab":
                return reply(request, 200, "ok", tabs());
            case "/v4-em/content":
                return page(request, tabItems(form.get("content_type")), form.get("content_page"));
            case "/v4-em/find-like":
                return page(request, related(form.get("content_id")), form.get("content_page"));
            case "/v4-em/gif-list":
                return reply(request, 200, "ok", album(form.get("content_bj_id")));
            case "/v4-em/comment":
                return comments(request, form.get("index_id"));
            case "/v4-em/picture/barrage-list":
                return barrage(request, form.get("index_id"));
            case "/v4-em/default/thumb-up":
                return praise(request, form.get("content_id"), form.get("type"));
            case "/api/v3-em/config":
                return reply(request, 200, "ok", data.get("config")).setHeader("Cache-Control", "no-store");
            case "/v4-em/picture/thumb-up":
            case "/v4/comment/thumb-up":
            case "/v4/default/add-view-record":
            case "/v4-em/default/play":
            case "/v4-em/default/share":
                return reply(request, 200, "ok", null);
            default:
                if (path.startsWith("/stat/")) return reply(request, 200, "ok", null);
                return new MockResponse().setResponseCode(404);
        }
    }

    /** The request's form, opened from its "params" field; an empty map without a form. */
    private Map<String, String> form(RecordedRequest request) {
        Map<String, String> form = new LinkedHashMap<>();
        String body = request.getBody().readUtf8();
        if (body.isEmpty()) return form;
        String params = null;
        for (String field : body.split("&")) {
            if (field.startsWith("params=")) params = decode(field.substring("params=".length()));
        }
        String plain = params == null ? null : cipher.decrypt(params);
        if (plain == null) return null;
        if (plain.isEmpty()) return form;
        for (String pair : plain.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) form.put(pair.substring(0, equals), pair.substring(equals + 1));
        }
        return form;
    }

    /** True when the "headers" header opens and its key signs its device, version and time. */
    private boolean signed(String header) {
        String plain = header == null ? null : cipher.decrypt(header);
        if (plain == null) return false;
        Map<String, String> fields = new HashMap<>();
        for (String pair : plain.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) fields.put(pair.substring(0, equals), pair.substring(equals + 1));
        }
        String sign = md5(fields.get("device") + "C" + fields.get("appVersion") + "C" + fields.get("timestamp") + SIGN_SALT);
        return sign.equals(fields.get("key"));
    }

    private synchronized void record(String path, Map<String, String> form) {
        List<Map<String, String>> forms = received.get(path);
        if (forms == null) {
            forms = new ArrayList<>();
            received.put(path, forms);
        }
        forms.add(form);
    }

    private JsonObject tabs() {
        JsonArray tabList = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            JsonObject tab = new JsonObject();
            tab.add("id", element.getAsJsonObject().get("id"));
            tab.add("name", element.getAsJsonObject().get("name"));
            tabList.add(tab);
        }
        JsonObject result = new JsonObject();
        result.add("tabList", tabList);
        return result;
    }

    private List<JsonObject> tabItems(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            JsonObject tab = element.getAsJsonObject();
            if (!tab.get("name").getAsString().equals(name)) continue;
            for (JsonElement id : tab.getAsJsonArray("items")) {
                items.add(item(id.getAsString()));
            }
        }
        return items;
    }

    /** The item itself, then the other items of its type (no ad rows). */
    private List<JsonObject> related(String id) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject first = item(id);
        if (first == null) return items;
        items.add(first);
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("type") && item.get("type").equals(first.get("type")) && !item.get("id").equals(first.get("id"))) {
                items.add(item(item.get("id").getAsString()));
            }
        }
        return items;
    }

    /** A copy of the item for a reply: its picture set left out, its praise count current. */
    private JsonObject item(String id) {
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!item.get("id").getAsString().equals(id)) continue;
            JsonObject copy = item.deepCopy();
            copy.remove("album");
            Integer delta = praised.get(id);
            if (delta != null && copy.has("praiseNum")) {
                copy.addProperty("praiseNum", String.valueOf(Math.max(0, copy.get("praiseNum").getAsInt() + delta)));
            }
            return copy;
        }
        return null;
    }

    private MockResponse page(RecordedRequest request, List<JsonObject> items, String pageText) {
        List<JsonObject> slice = slice(items, pageText);
        if (slice.isEmpty()) return reply(request, 2000, "没有更多内容了", null);
        JsonArray list = new JsonArray();
        for (JsonObject item : slice) list.add(item);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("domain", mediaBase(request));
        return reply(request, 200, "ok", page);
    }

    /** Page 1 is the first pageSize entries; pages past the end are empty. */
    private <T> List<T> slice(List<T> items, String pageText) {
        int page = parse(pageText);
        int from = Math.max(page - 1, 0) * pageSize;
        if (from >= items.size()) return Collections.emptyList();
        return items.subList(from, Math.min(from + pageSize, items.size()));
    }

    private JsonObject album(String editId) {
        JsonArray pictures = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("editId").getAsString().equals(editId) && item.has("album")) {
                pictures = item.getAsJsonArray("album");
            }
        }
        JsonObject gather = new JsonObject();
        gather.add("gifContent", pictures);
        return gather;
    }

    private MockResponse comments(RecordedRequest request, String pageText) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement comment : data.getAsJsonArray("comments")) all.add(comment);
        List<JsonElement> slice = slice(all, pageText);
        if (slice.isEmpty()) return reply(request, 2000, "没有更多评论了", null);
        JsonArray list = new JsonArray();
        for (JsonElement comment : slice) list.add(comment);
        return reply(request, 200, "ok", list);
    }

    /** Index 0 (the start) gives the picture's bullet comments; later indexes are past the end. */
    private MockResponse barrage(RecordedRequest request, String indexText) {
        if (parse(indexText) > 0) return reply(request, 2000, "没有更多弹幕了", null);
        JsonObject info = new JsonObject();
        info.add("barrageList", data.get("barrage"));
        return reply(request, 200, "ok", info);
    }

    /** Type 1 praises the item, type 2 takes the praise back. */
    private synchronized MockResponse praise(RecordedRequest request, String id, String type) {
        if (item(id) == null) return reply(request, 4004, "内容不存在", null);
        int delta = "1".equals(type) ? 1 : "2".equals(type) ? -1 : 0;
        if (delta == 0) return reply(request, 4001, "参数错误", null);
        Integer old = praised.get(id);
        praised.put(id, (old == null ? 0 : old) + delta);
        return reply(request, 200, "ok", null);
    }

    /** The envelope, with "{media}" in the data made the media address, enciphered. */
    private MockResponse reply(RecordedRequest request, int status, String msg, JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("msg", msg);
        if (payload != null) body.add("data", payload);
        String json = body.toString().replace("{media}", mediaBase(request));
        String cipherText = cipher.encrypt(json, new CodeTableCreator().getTableByRandom(new SecureRandom(), 32));
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(cipherText);
    }

    /** The address of the media, on this server as the client reached it. */
    private static String mediaBase(RecordedRequest request) {
        return request.getRequestUrl().newBuilder().encodedPath(MEDIA_PATH).query(null).build().toString();
    }

    /**
     * A video's HLS playlist (as long as the item says, in 10 s segments) and its segments, a small
     * picture (PNG or GIF) coloured after its name, or a few bytes of MP4.
     */
    private MockResponse media(String name) {
        try {
            if (name.endsWith(".m3u8")) {
                StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
                int seconds = videoSeconds("{media}" + name);
                for (int segment = 0; segment * 10 < seconds; segment++) {
                    playlist.append("#EXTINF:").append(Math.min(10, seconds - segment * 10)).append(".0,\n")
                            .append(name.replace(".m3u8", "_" + segment + ".ts")).append('\n');
                }
                playlist.append("#EXT-X-ENDLIST\n");
                return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(playlist.toString());
            }
            if (name.endsWith(".ts")) {
                // Each segment is one 188-byte transport packet carrying only the 0x47 sync byte
                // and no picture or sound, where a real server sends encoded video.
                byte[] packet = new byte[188];
                packet[0] = 0x47;
                return new MockResponse().setHeader("Content-Type", "video/mp2t").setBody(new Buffer().write(packet));
            }
            if (name.endsWith(".mp4")) {
                // This is only a 24-byte ftyp box with no movie or track boxes, so a player can
                // tell the type but finds nothing to decode.
                byte[] header = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                        'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
                return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(header));
            }
            String format = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : null;
            if (format == null) return new MockResponse().setResponseCode(404);
            // A flat 64 by 36 picture in one colour, taken from the name's hash, stands in for
            // real artwork; a .gif is a single still frame.
            BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xFF) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, format, bytes);
            return new MockResponse().setHeader("Content-Type", "image/" + format)
                    .setBody(new Buffer().write(bytes.toByteArray()));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** The length the item playing this address gives (videoDuration), 10 s if none. */
    private int videoSeconds(String content) {
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("content") && item.get("content").getAsString().equals(content) && item.has("videoDuration")) {
                return Math.max(1, parse(item.get("videoDuration").getAsString()));
            }
        }
        return 10;
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
