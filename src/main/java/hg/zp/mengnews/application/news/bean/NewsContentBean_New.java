/*
 * Models one story's detail: title, content, dates, counts and sharing fields, the author as a
 * RegBean, a RelationStory list of AboutNewsBean entries and a storyAttachments list. JSONField
 * binds camelCase keys to the snake_case fields, and unannotated fields bind by their own names,
 * including RelationStory with its capital R. Counts such as praise_count and comment_count arrive
 * as Strings and need parsing before numeric use.
 */
package hg.zp.mengnews.application.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class NewsContentBean_New {
    public String id;
    @JSONField(name = "mainTitle")
    public String main_title;
    @JSONField(name = "mainContent")
    public String main_content;
    @JSONField(name = "listImage")
    public String list_image;
    public String source;
    public String author;
    @JSONField(name = "authorName")
    public String author_name;
    @JSONField(name = "publishDate")
    public String publish_date;
    @JSONField(name = "publishTime")
    public String publish_time;
    public String create_date;
    @JSONField(name = "sideTitle")
    public String side_title;
    @JSONField(name = "publishDateFormat")
    public String publish_date_format;
    @JSONField(name = "publishTimeFormat")
    public String publish_time_format;
    @JSONField(name = "shareTitle")
    public String share_title;
    public String share_url;
    @JSONField(name = "storyType")
    public String story_type;
    @JSONField(name = "storyTypeId")
    public String story_type_id;
    @JSONField(name = "storyAbstract")
    public String story_abstract;
    @JSONField(name = "storyChannelId")
    public String story_channel_id;
    @JSONField(name = "praiseCount")
    public String praise_count;
    @JSONField(name = "commentCount")
    public String comment_count;
    public String story_status;
    public String sort_date;
    public String is_allow_comment;
    @JSONField(name = "mainContentKeyword")
    public String main_conent_keyword;
    public String is_slide_show;
    public String is_publish;
    @JSONField(name = "appId")
    public String app_id;
    public String slide_image;
    @JSONField(name = "defaultTopicId")
    public String default_topic_id;
    /**
     * Reuses RegBean, so this user object also has registration fields such as password and
     * device_id, which stay null unless the JSON supplies them.
     */
    public RegBean user;
    public List<AboutNewsBean> RelationStory;
    public List<StoryAttachmentsBean> storyAttachments;

    /**
     * A related-story link holding only an id, a title and a type.
     */
    public class AboutNewsBean {
        public String id;

        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "storyType")
        public String story_type;

    }

    /**
     * This type's own attachment shape, separate from ListBean_New.StoryAttachmentsBean;
     * listFileWidth and listFileHeight read as 0 when absent, and listFileSha1640 binds by its own
     * name.
     */
    public static class StoryAttachmentsBean {
        public String id;
        @JSONField(name = "storyId")
        public String story_id;
        @JSONField(name = "listFileSha1")
        public String list_file_sha1;
        public String listFileSha1640;
        public int listFileWidth;

        public int listFileHeight;
        public String comment;
        public String duration;
        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "mainContent")
        public String main_content;
        @JSONField(name = "isRepresent")
        public String is_represent;
    }
}
