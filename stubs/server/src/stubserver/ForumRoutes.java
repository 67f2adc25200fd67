package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Forum (tb/*) and photo albums (myPhoto/*). Bars and posts (fastjson keys of PostBarInfo, List_TieBa.TieBa)
 * are seeded from data/bars.json and data/ties.json and keep what is posted; a reply is a post whose
 * parentIid is its post's id ("0" for a post). Albums (myPhoto_categories) and photos (myPhoto_photos)
 * start empty. Lists are newest first and paged.
 */
final class ForumRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // Fragment_tuijian_tie_List (fastjson List_TieBa.bars): every post
        server.on("v4/tb/getNewTieList", req -> Reply.ok(ties(posts(null), req)));
        // BarDetailAcitivity: the posts of a bar
        server.on("v4/tb/getTieListByBarId", req -> Reply.ok(ties(posts(req.param("postBarId")), req)));
        // Fragment_User_Postbar_info (Gson totalCount) and User_TiebaAcitivity lists: a user's posts (parentId 0) or replies (1)
        server.on("v4/tb/getReply", req -> {
            List<Map<String, Object>> mine = newest(Reply.where(Store.list("ties"), "userId", req.param("userId", "-")));
            List<Map<String, Object>> out = new ArrayList<>();
            boolean replies = "1".equals(req.param("parentId"));
            for (Map<String, Object> t : mine) if ("0".equals(str(t.get("parentIid"))) != replies) out.add(t);
            return Reply.ok(ties(out, req));
        });
        // Fragment_Bar_List (fastjson List_Postbar.bars): all bars, or a user's
        server.on("v4/tb/getBar", req -> Reply.ok(bars(newest(Store.list("bars")), req)));
        server.on("v4/tb/getUserBar", req -> Reply.ok(bars(newest(Reply.where(Store.list("bars"), "userId", req.param("userId", "-"))), req)));
        // BarDetailAcitivity (PostBarInfo)
        server.on("v4/tb/getById", req -> {
            Map<String, Object> bar = Store.find("bars", "id", req.param("postBarId"));
            return bar == null ? Reply.fail(1, "没有这个贴吧：" + req.param("postBarId")) : Reply.ok(bar(bar));
        });
        // BarDetailAcitivity: only the owner deletes a bar (its posts go with it)
        server.on("v4/tb/delBar", req -> {
            Map<String, Object> bar = Store.find("bars", "id", req.param("postBarId", req.param("ids")));
            if (bar == null || !str(bar.get("userId")).equals(req.param("userId"))) return Reply.fail(1, "这不是您的贴吧");
            Store.list("bars").remove(bar);
            Store.list("ties").removeIf(t -> str(t.get("postBarId")).equals(str(bar.get("id"))));
            return Reply.ok(null);
        });
        // WriteTie_Activity_Mongol "bar": TieContentBean {userId, shareTitle, mainTitle, mainContent, listImage, types, isEnable}
        server.on("v4/tb/saveBar", req -> {
            Map<String, Object> f = req.fields();
            if (blank(f, "userId", "shareTitle", "mainTitle", "mainContent", "listImage")) return Reply.fail(1, "内容没有填全");
            Map<String, Object> bar = pick(f, "userId", "shareTitle", "mainTitle", "mainContent", "listImage", "types", "isEnable");
            bar.put("createTime", now());
            return Reply.ok(Store.add("bars", bar));
        });
        // WriteTie_Activity_Mongol "tie" and ReplyDialogFragment (a reply): TieContentBean {userId, postbarId, parentId, mainTitle, mainContent, shareTitle}
        server.on("v4/tb/saveTie", req -> {
            Map<String, Object> f = req.fields();
            String parent = str(f.get("parentId")).isEmpty() ? "0" : str(f.get("parentId"));
            if (blank(f, "userId", "mainContent") || Store.find("bars", "id", str(f.get("postbarId"))) == null
                    || ("0".equals(parent) && blank(f, "mainTitle"))) return Reply.fail(1, "内容没有填全");
            Map<String, Object> tie = pick(f, "userId", "mainTitle", "mainContent", "shareTitle");
            tie.put("postBarId", str(f.get("postbarId")));
            tie.put("parentIid", parent);
            tie.put("createTimeFormat", now());
            return Reply.ok(Store.add("ties", tie));
        });
        // WebArticle_Tieba (fastjson TieContentBean): the post with users, postBarName and its replies (postings)
        server.on("v4/tb/getPostingById", req -> {
            Map<String, Object> tie = Store.find("ties", "id", req.param("postingId"));
            if (tie == null) return Reply.fail(1, "没有这个帖子：" + req.param("postingId"));
            Map<String, Object> out = tie(tie);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> r : Reply.where(Store.list("ties"), "parentIid", str(tie.get("id")))) {
                Map<String, Object> p = tie(r);
                p.put("parentId", r.get("parentIid"));
                replies.add(p);
            }
            out.put("postings", replies);
            return Reply.ok(out);
        });

        // ShowPhotos, DeletePopupWindows (fastjson showphotosbean list): the user's albums, each with its photos
        server.on("v4/myPhoto/getCategory", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Reply.where(Store.list("myPhoto_categories"), "userId", req.param("userId", "-"))) {
                Map<String, Object> a = new LinkedHashMap<>(c);
                a.put("iPhotos", Reply.where(Store.list("myPhoto_photos"), "i_photo_category_id", str(c.get("id"))));
                out.add(a);
            }
            return Reply.ok(out);
        });
        // WriteTie_Activity_Mongol "pic" / "pic_edit": {userId, tag, mainTitle, id (edit)}
        server.on("v4/myPhoto/saveCategory", req -> {
            Map<String, Object> f = req.fields();
            if (blank(f, "userId", "tag", "mainTitle")) return Reply.fail(1, "内容没有填全");
            Map<String, Object> c = str(f.get("id")).isEmpty() ? null : Store.find("myPhoto_categories", "id", str(f.get("id")));
            if (c == null) {
                c = pick(f, "userId");
                c.put("createTimeFormat", now());
                Store.add("myPhoto_categories", c);
            } else if (!str(c.get("userId")).equals(str(f.get("userId")))) {
                return Reply.fail(1, "这不是您的相册");
            }
            c.put("tag", f.get("tag"));
            c.put("mainTitle", f.get("mainTitle"));
            return Reply.ok(c);
        });
        // DeletePopupWindows: UploadPhotosBean {userId, lists[{id}]}; the album's photos go with it
        server.on("v4/myPhoto/delCategory", req -> {
            Map<String, Object> f = req.fields();
            for (String id : ids(f)) {
                Map<String, Object> c = Store.find("myPhoto_categories", "id", id);
                if (c != null && str(c.get("userId")).equals(str(f.get("userId")))) {
                    Store.list("myPhoto_categories").remove(c);
                    Store.list("myPhoto_photos").removeIf(p -> id.equals(str(p.get("i_photo_category_id"))));
                }
            }
            return Reply.ok(null);
        });
        // UploadPhotos (fastjson PhotosBean): an album's photos, paged
        server.on("v4/myPhoto/getCategoryPhoto", req -> {
            List<Map<String, Object>> photos = Reply.where(Reply.where(Store.list("myPhoto_photos"), "i_photo_category_id", req.param("categoryId", "-")), "user_id", req.param("userId", "-"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalCount", photos.size());
            data.put("photos", Reply.page(photos, req));
            return Reply.ok(data);
        });
        // UploadPhotos: UploadPhotosBean {iPhotoCategoryId, userId, lists[{listImage, comment, tag, mainTitle}]}
        server.on("v4/myPhoto/savePhoto", req -> {
            Map<String, Object> f = req.fields();
            Map<String, Object> c = Store.find("myPhoto_categories", "id", str(f.get("iPhotoCategoryId")));
            if (c == null || !str(c.get("userId")).equals(str(f.get("userId")))) return Reply.fail(1, "这不是您的相册");
            List<Object> saved = new ArrayList<>();
            for (Object o : list(f.get("lists"))) {
                Map<String, Object> p = pick(map(o), "listImage", "mainTitle", "tag", "comment");
                p.put("user_id", c.get("userId"));
                p.put("i_photo_category_id", c.get("id"));
                p.put("createTimeFormat", now());
                saved.add(Store.add("myPhoto_photos", p));
            }
            return Reply.ok(saved);
        });
        // UploadPhotos: {userId, lists[{id}]}
        server.on("v4/myPhoto/delPhoto", req -> {
            Map<String, Object> f = req.fields();
            for (String id : ids(f)) {
                Map<String, Object> p = Store.find("myPhoto_photos", "id", id);
                if (p != null && str(p.get("user_id")).equals(str(f.get("userId")))) Store.list("myPhoto_photos").remove(p);
            }
            return Reply.ok(null);
        });
    }

    /** The posts (parentIid "0"), of one bar when barId is given, newest first. */
    private static List<Map<String, Object>> posts(String barId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : newest(Store.list("ties"))) {
            if ("0".equals(str(t.get("parentIid"))) && (barId == null || barId.equals(str(t.get("postBarId"))))) out.add(t);
        }
        return out;
    }

    private static Map<String, Object> ties(List<Map<String, Object>> all, Req req) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> t : Reply.page(all, req)) page.add(tie(t));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCount", String.valueOf(all.size()));
        data.put("bars", page);
        return data;
    }

    private static Map<String, Object> bars(List<Map<String, Object>> all, Req req) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> b : Reply.page(all, req)) page.add(bar(b));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCount", String.valueOf(all.size()));
        data.put("bars", page);
        return data;
    }

    /** A post as the lists read it: with its writer (users), its bar's name and its parent's title. */
    private static Map<String, Object> tie(Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        Map<String, Object> user = user(str(t.get("userId")));
        v.put("users", user);
        v.put("userName", user.get("name"));
        v.put("user_headImage", user.get("headImage"));
        Map<String, Object> bar = Store.find("bars", "id", str(t.get("postBarId")));
        v.put("postBarName", bar == null ? "" : bar.get("mainTitle"));
        Map<String, Object> parent = Store.find("ties", "id", str(t.get("parentIid")));
        if (parent != null) v.put("parentName", parent.get("mainTitle"));
        return v;
    }

    private static Map<String, Object> bar(Map<String, Object> b) {
        Map<String, Object> v = new LinkedHashMap<>(b);
        v.put("createUser", user(str(b.get("userId"))));
        return v;
    }

    /** The user as RegBean reads it; a user the server never saw is named by the id. */
    static Map<String, Object> user(String id) {
        Map<String, Object> u = Store.find("user_accounts", "id", id);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("name", u != null && u.get("name") != null ? u.get("name") : id);
        v.put("headImage", u != null && u.get("headImage") != null ? u.get("headImage") : "");
        return v;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    private static List<String> ids(Map<String, Object> f) {
        List<String> out = new ArrayList<>();
        for (Object o : list(f.get("lists"))) out.add(str(map(o).get("id")));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static Map<String, Object> pick(Map<String, Object> f, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, f.get(k) == null ? "" : f.get(k));
        return m;
    }

    private static boolean blank(Map<String, Object> f, String... keys) {
        for (String k : keys) if (str(f.get(k)).trim().isEmpty()) return true;
        return false;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
