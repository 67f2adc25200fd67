/*
 * Holds a topic, its columns and each column's stories and attachments in a three-level tree of
 * Strings and lists, where absent keys leave null.
 */
package hg.zp.mengnews.application.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as TopicDetailBean, plus Serializable on the outer and nested classes.
 */
public class TopicListBean implements Serializable {
    public String id;
    public String main_title;
    public String main_title_mn;
    public String head_image;
    public String list_image;
    public String main_content;
    /**
     * columns, and each column's storys, can be null, so a walk down the tree needs a null check
     * at each level.
     */
    public List<ColumnsBean> columns;

    /**
     * Java serialization of the tree works only while every field type stays Serializable; adding
     * a field of a type that is not throws NotSerializableException at write time.
     */
    public static class ColumnsBean implements Serializable {

        public String column_id;
        public String jujiao_id;
        public String main_title;
        public String main_title_mn;
        public String method;
        public String rss_id;
        public String story_id;
        public String story_ids;
        public String topic_id;
        public List<StorysBean> storys;
    }

    public static class StorysBean implements Serializable {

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
        public String app_id;
        public String is_slide_show;
        public String share_url;
        public String share_title;
        public String story_status;
        public String story_tag;
        public List<StoryAttachmentsBean> storyAttachments;
    }

    /**
     * Unlike TopicDetailBean.StoryAttachmentsBean, this one has a duration field.
     */
    public static class StoryAttachmentsBean implements Serializable {

        public String comment;
        public String duration;
        public String id;
        public String is_represent;
        public String list_file_sha1;
        public String main_content;
        public String main_title;
        public String story_id;
    }
}
