/*
 * Holds live-topic data: liveTopicsBean entries describe each topic's times, images and stream
 * URLs, and LiveCommentBean entries are posts that carry AttBean file entries. AttBean and
 * LiveCommentBean set defaults at construction, so a new post already has a user type, a story
 * type, empty attachment lists and an empty format string before any field is filled.
 */
package hg.zp.mengnews.application.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveBean {

    public List<liveTopicsBean> liveTopics;
    public List<LiveCommentBean> news;

    public static class AttBean implements Serializable {
        public String live_topic_story_id;
        public String ufile_server;
        public String ufile_sha1;
        public String id;
        public String story_type;
        /**
         * Starts as an empty string under both constructors.
         */
        public String ufile_format = "";

        public AttBean() {
        }

        /**
         * Sets only the hash; every other field keeps its default, with ufile_format as "" and the
         * rest null.
         */
        public AttBean(String ufile_sha1) {
            this.ufile_sha1 = ufile_sha1;
        }
    }

    public static class LiveCommentBean implements Serializable {
        public String id;
        public String user_id;
        public String live_topic_id;
        /**
         * user_type starts as "user" and story_type as "photo" until overwritten.
         */
        public String user_type = "user";
        public String main_content;
        public String create_time;
        public String story_type = "photo";
        public String head_image;
        public String name;
        public String sign;
        public String timestamp;

        /**
         * attList and storyAttachments start as two separate empty lists, so a reader must look in
         * whichever one the source filled.
         */
        public List<AttBean> attList = new ArrayList<>();
        public List<AttBean> storyAttachments = new ArrayList<>();
        public String create_time_fromat;
    }

    public static class liveTopicsBean implements Serializable {
        /**
         * Bound from the JSON key flagEnd and false when absent; flagLink further down has no
         * annotation and starts false.
         */
        @JSONField(name = "flagEnd")
        public boolean is_end;
        public String end_time;
        @JSONField(name = "endTimeFormat")
        public String end_date_format;
        public String list_image_width;
        public String id;
        public String list_image_height;
        @JSONField(name = "listImage")
        public String list_image;
        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "mainContent")
        public String main_content;
        @JSONField(name = "replayUrl")
        public String replay_url;
        public String start_time;
        @JSONField(name = "startTimeFormat")
        public String start_date_format;
        public boolean is_enable;
        public String sort;
        public String app_id;
        public String readCount;
        @JSONField(name = "shareTitle")
        public String share_title;
        @JSONField(name = "create_time")
        public String create_time;
        public String live_topic_users;
        @JSONField(name = "playUrl")
        public String play_url;
        /**
         * play_url and play_m3u8_url come from playUrl and playM3u8Url, while push_url and
         * stream_key bind by their own names.
         */
        @JSONField(name = "playM3u8Url")
        public String play_m3u8_url;
        public String push_url;
        public boolean flagLink = false;
        public String stream_key;
        public String live_user;
    }
}
