package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * News: channel lists, story detail and counters, comments, points, search, the two-sided (PK)
 * vote, topics. Stories are data/stories.json (snake_case keys: Gson and fastjson both read them);
 * a "pk" story's choices live in data/pk_votes.json under its topic_id, so the counts stay current.
 */
final class NewsRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // Fragment_News_Recycle (fastjson ListBean_New): news paged, slide on the first page
        server.on("v4/story/getDataV2", req -> {
            List<Map<String, Object>> stories = withVotes(Reply.where(Store.list("stories"), "channel_id", req.param("channelId")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("news", Reply.page(stories, req));
            data.put("slide", req.intParam("pageIndex", 1) == 1 ? Reply.where(stories, "is_slide_show", "1") : new ArrayList<>());
            return Reply.ok(data);
        });
        // WebArticle, PicActivity (NewsContentBean_New); from a search result, by the same id
        server.on("v4/search/getStoryDetail", req -> Reply.ok(Store.find("stories", "id", req.param("storyId"))));
        server.on("v4/story/getDetail", req -> {
            Map<String, Object> story = story(req.param("storyId"));
            if (story == null) return Reply.fail(1, "没有这篇稿件：" + req.param("storyId"));
            story.put("comment_count", String.valueOf(comments(req.param("storyId")).size()));
            return Reply.ok(story);
        });
        // WebArticle: updateType read / praise / share; it reads count
        // WebArticle_Tieba counts a forum post's praise here too, and reads data.isSuccess
        server.on("v4/story/setCount", req -> count(req, story(req.param("storyId"))));
        // WebArticle with sFrom gov, union or tieba: the same counters of department, union and forum stories
        server.on("v1/govstory", req -> count(req, Store.find("gov_stories", "id", req.param("storyId"))));
        // WebArticle (to its page's setComment) and CommentsActivity_web (Gson ListBean_Comment): newest first
        server.on("v4/story/getComment", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("news", Reply.page(comments(req.param("storyId")), req));
            return Reply.ok(data);
        });
        // ReplyDialogFragment posts {userId, storyId, mainContent}; it reads code
        server.on("v4/story/saveComment", req -> {
            Map<String, Object> f = req.fields();
            String text = str(f.get("mainContent"));
            if (text.isEmpty() || str(f.get("storyId")).isEmpty()) return Reply.fail(1, "评论内容为空");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("story_id", str(f.get("storyId")));
            c.put("user_id", str(f.get("userId")));
            c.put("user_name", ForumRoutes.user(str(f.get("userId"))).get("name"));
            c.put("main_content", text);
            c.put("create_time_format", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            return Reply.ok(Store.add("comments", c));
        });
        // PointTask (WebArticle, PicActivity, ReplyDialogFragment) posts PointBean {pointType, targetId, userId}
        server.on("v4/point/savePoint", req -> Reply.ok(Store.add("points", req.fields())));
        // SearchActivity (fastjson ListBean_New): one list per tag; it reads main_title_keyword and publishDate of each
        server.on("v4/search/getStory", req -> search(req, "news", Store.list("stories")));
        server.on("search/getTie", req -> search(req, "postings", Store.list("ties")));
        server.on("search/getBar", req -> search(req, "bars", Store.list("bars")));
        server.on("search/getBaiKe", req -> search(req, "baikes", Store.list("baikes")));
        server.on("search/getBook", req -> search(req, "book", Store.list("books")));
        // VoteTask (top-level isSuccess, message), VoteChoice and Pk_Activity (code): one vote a user a vote
        server.on("v4/vote/doVote", req -> {
            String user = req.param("userId", ""), voteId = req.param("voteId", "");
            Map<String, Object> vote = Store.find("pk_votes", "id", voteId);
            Map<String, Object> choice = null;
            if (vote != null) for (Map<String, Object> c : choices(vote)) if (str(c.get("id")).equals(req.param("voteListId"))) choice = c;
            if (user.isEmpty()) return voteReply(2, "请先登录");
            if (choice == null) return voteReply(1, "没有这个选项");
            for (Map<String, Object> b : Store.list("ballots")) {
                if (user.equals(b.get("userId")) && voteId.equals(b.get("voteId"))) return voteReply(3, "您已经投过票了");
            }
            choice.put("vote_count", String.valueOf(toInt(choice.get("vote_count")) + 1));
            Map<String, Object> ballot = new LinkedHashMap<>();
            ballot.put("userId", user);
            ballot.put("voteId", voteId);
            ballot.put("voteListId", choice.get("id"));
            Store.add("ballots", ballot);
            return voteReply(0, "成功");
        });
        // Fragment_News_Recycle.loadMoreTask: the body itself is a VotesBean (voteList)
        server.on("v4/story/getVotePK", req -> {
            Map<String, Object> vote = Store.find("pk_votes", "id", req.param("voteId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", vote == null ? 1 : 0);
            m.put("message", vote == null ? "没有这个投票" : "成功");
            m.put("voteList", vote == null ? new ArrayList<>() : choices(vote));
            return Reply.json(m);
        });
        // TopicDetail, Fragment_Topic_Recycle (columns with their storys), Fragment_News_Recycle topic1 (news)
        server.on("v4/topic/getById", req -> {
            Map<String, Object> topic = Store.find("topics", "id", req.param("topicId"));
            if (topic == null) return Reply.fail(1, "没有这个专题：" + req.param("topicId"));
            Map<String, Object> data = new LinkedHashMap<>(topic);
            List<Map<String, Object>> columns = new ArrayList<>(), all = new ArrayList<>();
            for (Map<String, Object> col : list(topic.get("columns"))) {
                Map<String, Object> c = new LinkedHashMap<>(col);
                List<Map<String, Object>> storys = columnStories(col);
                c.put("storys", storys.subList(0, Math.min(4, storys.size())));
                columns.add(c);
                all.addAll(storys);
            }
            data.put("columns", columns);
            data.put("news", Reply.page(all, req));
            return Reply.ok(data);
        });
        // TopicNewsList -> Fragment_News_Recycle topic2
        server.on("v4/topic/getColumnStory", req -> {
            Map<String, Object> topic = Store.find("topics", "id", req.param("topicId"));
            List<Map<String, Object>> stories = new ArrayList<>();
            if (topic != null) for (Map<String, Object> col : list(topic.get("columns"))) {
                if (str(col.get("column_id")).equals(req.param("columnId"))) stories = columnStories(col);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("news", Reply.page(stories, req));
            return Reply.ok(data);
        });
    }

    /** Counts updateType (read, praise, share) of the story found, or else of the forum post storyId; reads count. */
    private static Reply count(Req req, Map<String, Object> story) {
        if (story == null) story = Store.find("ties", "id", req.param("storyId"));
        if (story == null) return Reply.fail(1, "没有这篇稿件：" + req.param("storyId"));
        String key = req.param("updateType", "read") + "_count";
        int count = toInt(story.get(key)) + 1;
        story.put(key, String.valueOf(count));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(count));
        data.put("isSuccess", true);
        return Reply.ok(data);
    }

    /** A channel's story, else a city's (data/locations.json news), by id; null if none. */
    private static Map<String, Object> story(String id) {
        Map<String, Object> story = Store.find("stories", "id", id);
        if (story != null) return story;
        for (Map<String, Object> city : Store.list("locations")) for (Map<String, Object> s : list(city.get("news"))) if (str(s.get("id")).equals(id)) return s;
        return null;
    }

    private static Reply search(Req req, String key, List<Map<String, Object>> all) {
        String word = req.param("keyWord", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : Reply.search(all, word, "main_title", "mainTitle", "name", "main_content", "mainContent")) {
            Map<String, Object> hit = new LinkedHashMap<>(m);
            hit.put("main_title_keyword", word);
            // the rows show publishDate: posts carry their date as createTimeFormat, bars as createTime, books as publishTimeFormat
            for (String k : new String[]{"createTimeFormat", "createTime", "publishTimeFormat"}) if (m.get(k) != null) hit.putIfAbsent("publishDate", m.get(k));
            found.add(hit);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, Reply.page(found, req));
        return Reply.ok(data);
    }

    private static List<Map<String, Object>> comments(String storyId) {
        List<Map<String, Object>> l = Reply.where(Store.list("comments"), "story_id", storyId == null ? "-" : storyId);
        java.util.Collections.reverse(l);
        return l;
    }

    private static List<Map<String, Object>> columnStories(Map<String, Object> column) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) column.get("story_ids")) {
            Map<String, Object> s = Store.find("stories", "id", str(id));
            if (s != null) out.add(s);
        }
        return withVotes(out);
    }

    /** A "pk" story carries its vote's current choices as voteLists. */
    private static List<Map<String, Object>> withVotes(List<Map<String, Object>> stories) {
        for (Map<String, Object> s : stories) {
            if ("pk".equals(s.get("story_type"))) {
                Map<String, Object> vote = Store.find("pk_votes", "id", str(s.get("topic_id")));
                if (vote != null) s.put("voteLists", choices(vote));
            }
        }
        return stories;
    }

    private static List<Map<String, Object>> choices(Map<String, Object> vote) {
        return list(vote.get("vote_lists"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    private static Reply voteReply(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("isSuccess", code == 0);
        return Reply.json(m);
    }

    private static int toInt(Object o) {
        try {
            return Integer.parseInt(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString().trim();
    }
}
