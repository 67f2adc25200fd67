package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A response, with the envelope, paging and search helpers the routes share. */
public final class Reply {
    public final int status;
    public final String type;
    public final byte[] body;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** The usual envelope: {"code":0,"message":"成功","data":data}. */
    public static Reply ok(Object data) {
        return envelope(0, "成功", data);
    }

    /** The envelope with a non-zero code; HTTP status stays 200, as the callers read the code. */
    public static Reply fail(int code, String message) {
        return envelope(code, message, null);
    }

    public static Reply envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return json(m);
    }

    /** Any JSON value as the whole body, for callers that read no envelope. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Page pageIndex (from 1) of pageSize items (20 unless given) of the list. */
    public static <T> List<T> page(List<T> all, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int index = Math.max(1, req.intParam("pageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The items whose given fields contain the keyword (case-insensitive); all items when the keyword is empty. */
    public static List<Map<String, Object>> search(List<Map<String, Object>> all, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return new ArrayList<>(all);
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : all) {
            for (String f : fields) {
                Object v = item.get(f);
                if (v != null && v.toString().toLowerCase(Locale.ROOT).contains(k)) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    /** The items whose field equals the value (compared as text); all items when the value is null or empty. */
    public static List<Map<String, Object>> where(List<Map<String, Object>> all, String field, String value) {
        if (value == null || value.isEmpty()) return new ArrayList<>(all);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : all) if (value.equals(String.valueOf(item.get(field)))) out.add(item);
        return out;
    }
}
