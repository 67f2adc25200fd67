/*
 * Models a topic with columns: each ColumnsBean carries a storys list of StorysBean, and each
 * story carries its own storyAttachments list. There are no JSONField annotations, so the JSON
 * must use the snake_case names as written, unlike ListBean_New.ColumnsBean, which binds camelCase
 * keys such as columnId. Every field is a String or a list, so counts such as comment_count and
 * read_count need parsing, and an absent key leaves null.
 */
package hg.zp.mengnews.application.news.bean;

import java.util.List;

public class TopicDetailBean {

    public String id;
    public String main_title;
    public String main_title_mn;
    public String main_content;
    public String head_image;
    public String list_image;
    public List<ColumnsBean> columns;

    public static class ColumnsBean {

        public String column_id;
        public String jujiao_id;
        public String main_title;
        public String main_title_mn;
        public String method;
        public String rss_id;
        public String story_id;
        public String story_ids;
        public String topic_id;
        /**
         * Null when the JSON omits it for a column; check before iterating.
         */
        public List<StorysBean> storys;
    }

    public static class StorysBean {

        public String author;
        public String comment_count;
        public String create_date;
        public String id;
        public String is_allow_comment;
        public String is_publish;
        public String list_image;
        public String main_content;
        public String main_title;
        public String publish_date;
        public String publish_date_format;
        public String read_count;
        public String side_title;
        public String sort_date;
        public String source;
        public String story_abstract;
        public String story_channel_id;
        public String story_type;
        public String story_type_Full;
        public String story_type_id;
        public String topic_id;

        public String is_slide_show;
        public String app_id;
        public String share_url;
        public String share_title;
        public String story_status;
        public String story_tag;
        /**
         * Uses this file's StoryAttachmentsBean, which has a comment field but no duration field.
         */
        public List<StoryAttachmentsBean> storyAttachments;
    }

    public static class StoryAttachmentsBean {

        public String id;
        public String is_represent;
        public String list_file_sha1;
        public String main_content;
        public String main_title;
        public String story_id;
        public String comment;
    }
}
