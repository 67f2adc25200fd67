package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** E-paper, live shows (with their chat page), polls, iMedia, news tips and small videos. */
final class MediaRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // Fragment_Paper: Gson List<LocalPaperNamesBean> {name, code}
        server.on("v4/paper/getPaper", req -> Reply.ok(Store.list("media_papers")));
        // Fragment_Paper: fastjson List<PaperDateBean> {id, paperId, publishDateFormat}, newest first;
        // a publishDate (the date picker's yyyy-MM-dd) starts the list at that day.
        server.on("v4/paper/getPublish", req -> {
            String day = req.param("publishDate", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> issue : Reply.where(Store.list("media_paper_issues"), "paperId", req.param("paperId"))) {
                if (day.isEmpty() || str(issue.get("publishDate")).compareTo(day) <= 0) out.add(issue);
            }
            out.sort((a, b) -> str(b.get("publishDate")).compareTo(str(a.get("publishDate"))));
            return Reply.ok(Reply.page(out, req));
        });
        // Fragment_Paper: fastjson List<PaperBean> of one issue: imageSha1, image_width/height, name, and
        // page_articles {id, main_title, point_list "width:Wpx;height:Hpx;left:Lpx;top:Tpx"}
        server.on("v4/paper/getPage", req -> Reply.ok(Reply.where(Store.list("media_paper_pages"), "publishId", req.param("publishId"))));
        // PaperContent: fastjson PaperContentBean (snake_case keys)
        server.on("v4/paper/getArticle", req -> found(Store.find("media_paper_articles", "id", req.param("id", ""))));

        // Fragment_Live: fastjson LiveBean {liveTopics: [liveTopicsBean, camelCase keys]}, pageIndex/pageSize
        server.on("v4/live/getList", req -> Reply.ok(map("liveTopics", Reply.page(Store.list("media_lives"), req))));
        // LiveActivity (fastjson, camelCase) and Fragment_Live_Info (Gson, snake_case main_title/main_content)
        server.on("v4/live/getDetail", req -> {
            Map<String, Object> live = Store.find("media_lives", "id", req.param("id", ""));
            if (live == null) return Reply.fail(1, "没有这个直播");
            Map<String, Object> out = new LinkedHashMap<>(live);
            out.put("main_title", live.get("mainTitle"));
            out.put("main_content", live.get("mainContent"));
            return Reply.ok(out);
        });
        // LiveActivity: counts a view; Gson RegResBean reads count
        server.on("v4/live/setWatch", req -> {
            Map<String, Object> live = Store.find("media_lives", "id", req.param("id", ""));
            if (live == null) return Reply.fail(1, "没有这个直播");
            live.put("readCount", String.valueOf(num(live.get("readCount")) + 1));
            return Reply.ok(map("count", live.get("readCount")));
        });
        // WriteTie_Activity_Mongol ("live") posts LiveCommentBean {user_id, live_topic_id, user_type, main_content,
        // story_type, attList, timestamp, sign: the md5 of "SIGN_SALT" + timestamp + "SIGN_SALT"}; it reads isSuccess.
        // Fragment_Live_Comment (userType user) and Fragment_Live_Pic_Text (admin) ask for topicId, userType, pageSize
        // and op: 1 the entries after storyId ("0": the newest), -1 those before it; Gson LiveBean {news}, newest first.
        // Each show's staff entries (admin) are seeded in data/media_live_comments.json.
        server.on("v1/LiveStory", req -> req.method.equals("POST") ? saveLiveComment(req.fields()) : Reply.ok(map("news", liveComments(req))));
        // LiveActivity's comment web view: start.json's chatServer, m.newsapp.example/live/chat (see liveChat)
        server.on("live/chat", MediaRoutes::liveChat);

        // Fragment_Vote reads the raw body: code, then data as fastjson VoteBean {votes: [...]}; voteCount
        // is the sum of the choices' counts
        server.on("v4/vote/getList", req -> {
            List<Map<String, Object>> votes = new ArrayList<>();
            for (Map<String, Object> v : Reply.page(Store.list("media_votes"), req)) {
                Map<String, Object> out = new LinkedHashMap<>(v);
                long n = 0;
                for (Map<String, Object> c : choices(v)) n += num(c.get("vote_count"));
                out.put("voteCount", String.valueOf(n));
                votes.add(out);
            }
            return Reply.ok(map("votes", votes));
        });
        // Fragment_VoteChoice reads code and data.voteList (fastjson); Pk_Activity reads voteList from the
        // body itself (Gson): the body carries both. VotesBean/choicebean keys are snake_case. Any poll:
        // the poll list's and the in-article PK polls (NewsRoutes' pk_votes, whose v4/vote/doVote counts both).
        server.on("v4/vote/getById", req -> {
            Map<String, Object> vote = poll(req.param("voteId", ""));
            if (vote == null) return Reply.fail(1, "没有这个投票");
            List<Map<String, Object>> voteList = new ArrayList<>();
            voteList.add(votesBean(vote));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 0);
            body.put("message", "成功");
            body.put("data", map("voteList", voteList));
            body.put("voteList", voteList);
            return Reply.json(body);
        });
        // LoadingVote (fastjson) and VoteItem_Activity (Gson): one choice, choicebean keys
        server.on("v4/vote/getListDetail", req -> {
            String id = req.param("listId", "");
            for (Map<String, Object> vote : polls()) {
                Map<String, Object> c = choice(vote, id);
                if (c != null) return Reply.ok(c);
            }
            return Reply.fail(1, "没有这个选项");
        });
        // VoteTitle_Activity: Gson VotesBean (main_title, main_content) of the poll a bill belongs to
        server.on("v1/VoteBill", req -> {
            String bill = req.param("billId", "");
            for (Map<String, Object> vote : polls()) {
                for (Map<String, Object> c : choices(vote)) if (bill.equals(c.get("vote_bill_id"))) return Reply.ok(votesBean(vote));
            }
            return Reply.fail(1, "没有这个投票");
        });

        // Fragment_Imedia (host testapi.in.studio.example): the raw body is a Gson List<ImediaBean> {id, list_image};
        // the HttpRequest callers (the iMedia strip of Fragment_News_Recycle and Fragment_Location) get it as data. WebArticle (sFrom
        // imedia) asks with userId, a media account (its newest story) or a story id, and reads the
        // story as fastjson NewsContentBean_New (camelCase keys: its date, writer and source, the media account's
        // name; a video its file in storyAttachments, named without ".mp4", which WebArticle adds).
        server.on("v1/iMedia", req -> {
            String id = req.param("userId");
            if (id == null) return "testapi.in.studio.example".equals(req.host) ? Reply.json(Store.list("media_imedia")) : Reply.ok(Store.list("media_imedia"));
            Map<String, Object> story = Store.find("media_imedia_stories", "id", id);
            if (story == null) story = Reply.where(Store.list("media_imedia_stories"), "mediaUser", id).stream()
                    .max((a, b) -> str(a.get("create_time")).compareTo(str(b.get("create_time")))).orElse(null);
            if (story == null) return Reply.fail(1, "没有这篇稿件");
            Map<String, Object> out = article(story.get("id"), story.get("main_title"), story.get("main_content"), story.get("story_type"));
            out.put("publishDate", story.get("create_time"));
            out.put("authorName", story.get("author_name"));
            out.put("source", Store.find("media_imedia", "id", str(story.get("mediaUser"))).get("name"));
            if (!str(story.get("attachments")).isEmpty()) out.put("storyAttachments", List.of(map("list_file_sha1", story.get("attachments"))));
            return Reply.ok(out);
        });
        // Fragment_imdea_News_List: Gson ListBean_New {news: [ArticleBean, snake_case]} of one media user
        server.on("v1/iMediaStory", req -> Reply.ok(map("news",
                Reply.page(Reply.where(Store.list("media_imedia_stories"), "mediaUser", req.param("mediaUser")), req))));

        // BaoliaoActivity: fastjson BaoliaoBean {totalCount, data: [NotesBean, camelCase]}, newest first
        server.on("v4/iNote/getNoteList", req -> {
            List<Map<String, Object>> notes = new ArrayList<>(Store.list("media_notes"));
            notes.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
            Map<String, Object> data = map("totalCount", notes.size());
            data.put("data", Reply.page(notes, req));
            return Reply.ok(data);
        });
        // WriteTie_Activity_Mongol ("baoliao"): MyPostRequest posts UpBaoLiaoBean as JSON
        // (appId, storyType, mainTitle, mainContent, upUser, noteList [{listFileSha1, fileType}]); reads code.
        server.on("v4/iNote/saveNote", req -> {
            Map<String, Object> sent = req.fields();
            if (str(sent.get("mainTitle")).isEmpty()) return Reply.fail(1, "爆料要有标题");
            if (str(sent.get("upUser")).isEmpty()) return Reply.fail(2, "请先登录再爆料");
            Map<String, Object> note = map("mainTitle", sent.get("mainTitle"));
            note.put("mainContent", str(sent.get("mainContent")));
            note.put("sendUser", ForumRoutes.user(str(sent.get("upUser"))).get("name"));
            note.put("storyType", str(sent.get("storyType")).isEmpty() ? "photo" : sent.get("storyType"));
            note.put("createTimeFormat", java.time.LocalDate.now().toString());
            note.put("iNoteLists", sent.get("noteList") == null ? new ArrayList<>() : sent.get("noteList"));
            return Reply.ok(Store.add("media_notes", note));
        });
        // WebArticle (sFrom baoliao): fastjson NewsContentBean_New of one tip
        server.on("v4/iNote/getById", req -> {
            Map<String, Object> note = Store.find("media_notes", "id", req.param("id", ""));
            return note == null ? Reply.fail(1, "没有这条爆料")
                    : Reply.ok(article(note.get("id"), note.get("mainTitle"), note.get("mainContent"), note.get("storyType")));
        });

        // TikTokListFragment / TikTokActivity: Gson SmallVideo {news: [TiktokBean]} of a channel, paged;
        // the mp4 files are data/files/<listFileSha1(640)>.mp4 (FileRoutes)
        server.on("v4/video/getData", req -> Reply.ok(map("news",
                Reply.page(Reply.where(Store.list("media_smallvideos"), "channelId", req.param("channelId")), req))));
    }

    private static Reply saveLiveComment(Map<String, Object> sent) throws Exception {
        String stamp = str(sent.get("timestamp")), text = str(sent.get("main_content"));
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(("SIGN_SALT" + stamp + "SIGN_SALT").getBytes("UTF-8"));
        String sign = String.format("%032x", new java.math.BigInteger(1, md5));
        Object atts = sent.get("attList") == null ? new ArrayList<>() : sent.get("attList");
        String refused = stamp.isEmpty() || !sign.equals(str(sent.get("sign"))) ? "签名不对"
                : str(sent.get("user_id")).isEmpty() ? "请先登录再评论"
                : Store.find("media_lives", "id", str(sent.get("live_topic_id"))) == null ? "没有这个直播"
                : text.isEmpty() && ((List<?>) atts).isEmpty() ? "评论内容为空" : null;
        Map<String, Object> result = map("code", refused == null ? 0 : 1);
        result.put("message", refused == null ? "成功" : refused);
        result.put("isSuccess", refused == null);
        if (refused != null) return Reply.json(result);
        addLiveComment(str(sent.get("live_topic_id")), str(sent.get("user_id")), str(sent.get("user_type")).isEmpty() ? "user" : sent.get("user_type"),
                text, str(sent.get("story_type")).isEmpty() ? "photo" : sent.get("story_type"), atts);
        return Reply.json(result);
    }

    /** Keeps a live show's comment (or staff entry) as v1/LiveStory answers it, under its writer's nickname and avatar. */
    private static void addLiveComment(String live, String userId, Object userType, String text, Object storyType, Object atts) {
        Map<String, Object> user = ForumRoutes.user(userId);
        Map<String, Object> c = map("live_topic_id", live);
        c.put("user_id", userId);
        c.put("user_type", userType);
        c.put("name", user.get("name"));
        c.put("head_image", user.get("headImage"));
        c.put("main_content", text);
        c.put("story_type", storyType);
        c.put("storyAttachments", atts);
        c.put("create_time_fromat", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        Store.add("media_live_comments", c);
    }

    /**
     * LiveActivity's chat page (start.json's chatServer ?channel=<live id>&token=<user token>): a POST of text posts it as
     * the token's user among the show's comments (refused, in words on the page, when empty or the token is unknown);
     * both answer the page: the comments newest first (writer, time, text) and a form posting back to this address,
     * whose input tells the app's messageHandlers.runJS when it takes and loses focus.
     */
    private static Reply liveChat(Req req) {
        String live = req.param("channel", ""), token = req.param("token", ""), text = str(req.param("text"));
        Map<String, Object> user = token.isEmpty() ? null : Store.find("user_accounts", "token", token);
        String refused = Store.find("media_lives", "id", live) == null ? "没有这个直播" : null;
        if (refused == null && req.method.equals("POST")) {
            refused = user == null ? "请先登录再评论" : text.isEmpty() ? "评论内容为空" : null;
            if (refused == null) addLiveComment(live, str(user.get("id")), "user", text, "photo", new ArrayList<>());
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>\n"
                + "<form method=\"post\"><input name=\"text\" onfocus=\"window.messageHandlers.runJS('focus')\" onblur=\"window.messageHandlers.runJS('blur')\">"
                + "<button type=\"submit\">发送</button></form>\n");
        if (refused != null) page.append("<p class=\"refused\">").append(refused).append("</p>\n");
        List<Map<String, Object>> comments = Reply.where(Reply.where(Store.list("media_live_comments"), "live_topic_id", live), "user_type", "user");
        java.util.Collections.reverse(comments);
        for (Map<String, Object> c : comments) {
            page.append("<div class=\"comment\"><b>").append(html(c.get("name"))).append("</b> <span>").append(html(c.get("create_time_fromat")))
                    .append("</span><p>").append(html(c.get("main_content"))).append("</p></div>\n");
        }
        return new Reply(200, "text/html; charset=utf-8", page.append("</body></html>\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String html(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static List<Map<String, Object>> liveComments(Req req) {
        long anchor = num(req.param("storyId", "0"));
        boolean older = "-1".equals(req.param("op"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Reply.where(Reply.where(Store.list("media_live_comments"), "live_topic_id", req.param("topicId", "-")),
                "user_type", req.param("userType", "user"))) {
            long id = num(c.get("id"));
            if (anchor == 0 || (older ? id < anchor : id > anchor)) out.add(0, c);
        }
        return out.subList(0, Math.min(out.size(), Math.max(1, req.intParam("pageSize", 10))));
    }

    /**
     * Every poll: NewsRoutes' pk_votes, joined (once) by the poll list's polls, so that its doVote
     * counts them in the same objects.
     */
    private static List<Map<String, Object>> polls() {
        List<Map<String, Object>> all = Store.list("pk_votes");
        for (Map<String, Object> v : Store.list("media_votes")) if (!all.contains(v)) all.add(v);
        return all;
    }

    private static Map<String, Object> poll(String id) {
        for (Map<String, Object> v : polls()) if (id.equals(str(v.get("id")))) return v;
        return null;
    }

    private static Map<String, Object> votesBean(Map<String, Object> vote) {
        Map<String, Object> vb = map("vote_id", vote.get("id"));
        vb.put("main_title", vote.containsKey("mainTitle") ? vote.get("mainTitle") : vote.get("main_title"));
        vb.put("main_content", vote.get("main_content"));
        vb.put("list_image", vote.containsKey("listImage") ? vote.get("listImage") : vote.get("list_image"));
        vb.put("voteLists", choices(vote));
        return vb;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> choices(Map<String, Object> vote) {
        Object l = vote.get("vote_lists");
        return l instanceof List ? (List<Map<String, Object>>) l : new ArrayList<>();
    }

    private static Map<String, Object> choice(Map<String, Object> vote, String id) {
        for (Map<String, Object> c : choices(vote)) if (id.equals(str(c.get("id")))) return c;
        return null;
    }

    private static Map<String, Object> article(Object id, Object title, Object content, Object type) {
        Map<String, Object> a = map("id", id);
        a.put("mainTitle", title);
        a.put("mainContent", content);
        a.put("storyType", type);
        return a;
    }

    private static Reply found(Map<String, Object> item) {
        return item == null ? Reply.fail(1, "没有找到") : Reply.ok(item);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static long num(Object o) {
        try {
            return Long.parseLong(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString().trim();
    }
}
