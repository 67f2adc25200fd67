package stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Departments and counties: the media-link groups, the directory of departments and counties,
 * department channels and their stories, agency categories, and the county portals (fcinformation/*,
 * fcvideo/* under the interfaceUrl a county entry gives; one seeded portal answers for every county).
 * Seeds: data/gov_rongmei.json, gov_depts.json, gov_channels.json, gov_stories.json,
 * gov_categories.json, gov_county.json.
 */
final class GovRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // RongMeiFragment (Gson List<RongMeiBean>): id, mnName, name, linkLists[id, linkUrl, listImage, mnName, name]
        server.on("v4/link/getRongMei", req -> Reply.ok(Store.list("gov_rongmei")));
        // UnionFragment "0" / "1", Fragment_UnionAgency_List (fastjson ListBean_New.dept): headImage, mnName, id, name, interfaceCategory, interfaceUrl
        server.on("v4/gov/getUnion", req -> Reply.ok(depts(Reply.where(Store.list("gov_depts"), "kind", "union"), req)));
        server.on("v4/gov/getQiXian", req -> Reply.ok(depts(Reply.where(Store.list("gov_depts"), "kind", "qixian"), req)));
        // Fragment_PoliticsAgency_List: the departments of one agency category
        server.on("v4/gov/getCategoryDept", req -> Reply.ok(depts(Reply.where(Store.list("gov_depts"), "gov_category_id", req.param("categoryId")), req)));
        // Fragment_PoliticsNews: the recommended departments
        server.on("v4/gov/getRecommendDept", req -> Reply.ok(depts(Reply.where(Store.list("gov_depts"), "is_recommend", "true"), req)));
        // Activity_MySubscription (fastjson ListBean_New.DeptBean): one department
        server.on("v4/gov/getDept", req -> {
            Map<String, Object> dept = Store.find("gov_depts", "id", req.param("deptId"));
            return dept == null ? Reply.fail(404, "没有这个部门：" + req.param("deptId")) : Reply.ok(dept);
        });
        // Fragment_PoliticsAgency (Gson List<Agency>): id, name
        server.on("v4/gov/getCategory", req -> Reply.ok(Store.list("gov_categories")));
        // Activity_Department (Gson List<GovChannelBean>): id, name
        server.on("v4/gov/getChannel", req -> Reply.ok(Reply.where(Store.list("gov_channels"), "deptId", req.param("deptId"))));
        // Fragment_Politics_Dept_News_List (cms/v4) and GOVDEPT_NEWS_LIST_URL (hgmncms/v4): a channel's
        // stories, paged (fastjson ListBean_New.news)
        server.on("v4/gov/getData", req -> Reply.ok(news(Reply.where(Store.list("gov_stories"), "channelId", req.param("channelId")), req)));
        // Fragment_PoliticsNews: recommended stories, then the others
        server.on("v4/gov/getRecommStory", req -> Reply.ok(news(Reply.where(Store.list("gov_stories"), "isRecommendNews", "true"), req)));
        server.on("v4/gov/getUnRecommStory", req -> Reply.ok(news(Reply.where(Store.list("gov_stories"), "isRecommendNews", "false"), req)));
        // WebArticle with sFrom "gov" / "union" (fastjson NewsContentBean_New): one department story
        server.on("v4/gov/getDetail", req -> {
            Map<String, Object> story = Store.find("gov_stories", "id", req.param("id"));
            return story == null ? Reply.fail(404, "没有这篇稿件：" + req.param("id")) : Reply.ok(story);
        });

        // Activity_Department(_About): head images at files.example/down/KEY (no ufile/ prefix)
        server.on("down/*", req -> FileRoutes.image(req.vars.get(0)));

        // County portal. Fragment_qixian_column (Gson List<Qixian_news_columnBean.DataBean>): plate_id, plate_name
        server.on("fcinformation/Plate/v2plateList", req -> Reply.ok(Store.doc("gov_county").get("newsPlates")));
        server.on("fcvideo/Plate/plateList", req -> Reply.ok(Store.doc("gov_county").get("videoPlates")));
        // QixianNewsListFragment (Gson QixianNewsList): the plate with its information_list
        server.on("fcinformation/Api/getIndexList", req -> Reply.ok(plate("newsPlates", "news", "information_list", req)));
        // QixianVideosListFragment (Gson QixianVideolist): the plate with its video_list
        server.on("fcvideo/Api/getIndexList", req -> Reply.ok(plate("videoPlates", "videos", "video_list", req)));
        // LoadingQixian (Gson QianxianNewsInfo): one article, whose plate_id is a list of plates
        server.on("fcinformation/information/informationInfo", req -> {
            Map<String, Object> article = one("news", "information_id", req.param("information_id"));
            if (article == null) return Reply.fail(404, "没有这篇文章：" + req.param("information_id"));
            article.put("plate_id", Collections.singletonList(article.get("plate_id")));
            return Reply.ok(article);
        });
        server.on("fcvideo/video/videoInfo", req -> {
            Map<String, Object> video = one("videos", "video_id", req.param("video_id"));
            return video == null ? Reply.fail(404, "没有这个视频：" + req.param("video_id")) : Reply.ok(video);
        });
    }

    private static Map<String, Object> depts(List<Map<String, Object>> all, Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dept", Reply.page(all, req));
        return data;
    }

    private static Map<String, Object> news(List<Map<String, Object>> all, Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("news", Reply.page(all, req));
        return data;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> plate(String plates, String items, String key, Req req) {
        String id = req.param("plate_id");
        Map<String, Object> plate = new LinkedHashMap<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) Store.doc("gov_county").get(plates)) {
            if (String.valueOf(p.get("plate_id")).equals(id)) plate.putAll(p);
        }
        plate.put(key, Reply.where((List<Map<String, Object>>) Store.doc("gov_county").get(items), "plate_id", id));
        return plate;
    }

    /** A copy of the county item whose field is id, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> one(String items, String field, String id) {
        for (Map<String, Object> m : (List<Map<String, Object>>) Store.doc("gov_county").get(items)) {
            if (String.valueOf(m.get(field)).equals(id)) return new LinkedHashMap<>(m);
        }
        return null;
    }
}
