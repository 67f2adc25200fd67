package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's memory: each list or document starts from its seed file data/NAME.json and keeps
 * what the routes add or change for as long as the server runs. Requests are handled one at a
 * time (StubServer runs one handler thread), so routes need no locking.
 */
public final class Store {
    private static final Map<String, Object> docs = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();

    private Store() {}

    /** The data folder: -Dstubserver.data, else stubs/server/data under the working directory. */
    public static File dataDir() {
        return new File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    /** The live list seeded from data/NAME.json (empty if there is no such file). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String name) {
        Object v = load(name, new ArrayList<>());
        return (List<Map<String, Object>>) v;
    }

    /** The live object seeded from data/NAME.json (empty if there is no such file). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> doc(String name) {
        return (Map<String, Object>) load(name, new HashMap<>());
    }

    private static Object load(String name, Object empty) {
        Object v = docs.get(name);
        if (v == null) {
            File f = new File(dataDir(), name + ".json");
            v = f.exists() ? Json.parse(read(f)) : empty;
            docs.put(name, v);
        }
        return v;
    }

    /** Appends the item to the list, giving it the next numeric "id" when it has none; returns it. */
    public static Map<String, Object> add(String name, Map<String, Object> item) {
        List<Map<String, Object>> l = list(name);
        if (item.get("id") == null || item.get("id").toString().isEmpty()) item.put("id", String.valueOf(nextId(l)));
        l.add(item);
        return item;
    }

    private static long nextId(List<Map<String, Object>> l) {
        long max = 0;
        for (Map<String, Object> m : l) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(m.get("id"))));
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }

    /** The first item of the list whose field equals the value (as text), or null. */
    public static Map<String, Object> find(String name, String field, String value) {
        for (Map<String, Object> m : list(name)) if (String.valueOf(m.get(field)).equals(value)) return m;
        return null;
    }

    public static void putFile(String key, byte[] data) {
        uploads.put(key, data);
    }

    /** An uploaded file by key, else data/files/KEY, else data/files/KEY.* ; null if none. */
    public static byte[] file(String key) {
        if (uploads.containsKey(key)) return uploads.get(key);
        File dir = new File(dataDir(), "files");
        File f = new File(dir, key);
        if (!f.isFile()) {
            File[] same = dir.listFiles((d, n) -> n.startsWith(key + "."));
            f = same != null && same.length > 0 ? same[0] : null;
        }
        try {
            return f == null || key.contains("..") ? null : Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** A seed file's text, e.g. read("update.txt"). */
    public static String read(String fileName) {
        return read(new File(dataDir(), fileName));
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot read " + f.getAbsolutePath(), e);
        }
    }
}
