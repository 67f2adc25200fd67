/*
 * Serves as one wide container for list responses: the outer object carries a title, content and
 * images plus several lists of ArticleBean, ColumnsBean, DeptBean and SlideBean entries.
 * ArticleBean nests further ArticleBean lists, attachment lists, a user, a category and vote
 * choices, so one response can describe columns of stories, each with its own sub-lists. JSONField
 * annotations bind camelCase JSON keys to snake_case fields, and unannotated fields bind by their
 * own names. A key the JSON lacks leaves its list or String null, so each list needs a check
 * before iteration.
 */
package hg.zp.mengnews.application.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import hg.zp.mengnews.application.book.bean.BookBean_List;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.application.usercenter.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class ListBean_New implements Serializable {

    public String id;
    @JSONField(name = "mainTitle")
    public String main_title;
    @JSONField(name = "mainTitleMn")
    public String main_title_mn;
    @JSONField(name = "mainContent")
    public String main_content;
    @JSONField(name = "headImage")
    public String head_image;
    @JSONField(name = "listImage")
    public String list_image;
    public List<ColumnsBean> columns;
    public List<ArticleBean> baikes;
    public List<ArticleBean> bars;
    public List<DeptBean> dept;
    public List<ArticleBean> news;
    public List<ArticleBean> book;
    public List<ArticleBean> postings;
    public List<SlideBean> slide;
    public String startdate;
    public String cityName;
    /**
     * Starts false on each new instance; JSON that lacks the key leaves it false.
     */
    public boolean is_timedown = false;

    /**
     * One column of a response; storys holds that column's ArticleBean entries, and the id fields,
     * including story_ids, are kept as plain Strings with no parsing here.
     */
    public static class ColumnsBean {

        @JSONField(name = "columnId")
        public String column_id;
        public String jujiao_id;
        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "mainTitleMn")
        public String main_title_mn;
        public String method;
        public String rss_id;
        @JSONField(name = "storyId")
        public String story_id;
        public String story_ids;
        public String topic_id;
        public List<ArticleBean> storys;
    }

    /**
     * Category record referenced by ArticleBean and SlideBean; is_enable and sort are Strings, so
     * flag or numeric comparisons need parsing by the reader.
     */
    public static class BaiKeCategoryBean {

        public String id;
        public String is_enable;
        public String name;
        public String categorys;
        public String parent_id;
        public String sort;

    }

    /**
     * One type serves every ArticleBean list in this file, so a given entry may carry values in
     * only some fields; the rest stay null, or false for the two booleans is_recommend and
     * is_recommend_news.
     */
    public static class ArticleBean {

        public String author;
        public BaiKeCategoryBean baike_Category;
        /**
         * Has no JSONField name, so it binds by this exact spelling.
         */
        public String createTimeForment;
        public String create_time;
        public String id;
        public String is_allow_comment;
        public boolean is_recommend;
        public String is_slide_show;
        public UserBean user;
        /**
         * This nested news is a list of TiktokBean, while the outer news is a list of ArticleBean,
         * so the same field name yields a different element type at each level.
         */
        public List<TiktokBean> news;
        @JSONField(name = "mainTitle")
        public String main_title;
        public String create_date;
        public String ground_time;
        public String ground_time_format;
        public String is_publish;
        public String sort_date;
        public String source;
        @JSONField(name = "storyAbstract")
        public String story_abstract;
        @JSONField(name = "storyChannelId")
        public String story_channel_id;
        @JSONField(name = "storyType")
        public String story_type;
        public String story_type_Full;
        public String story_status;
        @JSONField(name = "sideTitle")
        public String side_title;
        public String sort;
        @JSONField(name = "listImage")
        public String list_image;
        @JSONField(name = "shareTitle")
        public String share_title;
        /**
         * slideTopic, audioNews, expressNews and topicNews nest ArticleBean inside ArticleBean, so
         * code that walks the tree must stop at null lists.
         */
        public List<ArticleBean> slideTopic;
        public List<ArticleBean> audioNews;
        @JSONField(name = "topicId")
        public String topic_id;
        public List<ArticleBean> expressNews;
        public List<ArticleBean> topicNews;
        public String is_enable;
        @JSONField(name = "storyTypeId")
        public String story_type_id;
        /**
         * A list of structured attachments, whereas attachments just below is a single String.
         */
        public List<StoryAttachmentsBean> storyAttachments;
        public String attachments;
        public String user_id;
        public String area_id;
        public String tag;
        public String postbar_id;
        @JSONField(name = "appId")
        public String app_id;
        /**
         * Reuses the attachment type nested in BookBean_List.BookBean, so changes to that class
         * change how this field is mapped.
         */
        public List<BookBean_List.BookBean.Book_Attachment> book_attachments;
        public String comment;
        /**
         * Counts such as comment_count and read_count arrive as Strings; convert them before
         * arithmetic or numeric sorting.
         */
        @JSONField(name = "commentCount")
        public String comment_count;
        @JSONField(name = "deptId")
        public String dept_id;
        @JSONField(name = "deptName")
        public String dept_name;
        @JSONField(name = "deptMnName")
        public String dept_name_mn;
        public String endTimeFormat;
        public String gov_category_id;
        public String head_image;
        @JSONField(name = "isRecommendNews")
        public boolean is_recommend_news;
        public String isbn;
        public String language;
        @JSONField(name = "mainContent")
        public String main_content;
        @JSONField(name = "mainTitleKeyword")
        public String main_title_keyword;
        public String name;
        public String name_mn;
        public String order_count;
        public String publish;
        @JSONField(name = "publishDate")
        public String publish_date;
        public String publish_time;
        @JSONField(name = "publishTimeFormat")
        public String publish_time_format;
        @JSONField(name = "readCount")
        public String read_count;
        public String share_url;
        public String startTimeFormat;
        public String story_tag;
        public String topiccolID;
        public String topiccolName;
        public List<VoteChoiceBean.choicebean> voteLists;
    }

    /**
     * A department entry; interfaceCategory is its only int and reads 0 when absent, while
     * is_recommend reads false.
     */
    public static class DeptBean {

        @JSONField(name = "headImage")
        public String head_image;
        public String id;
        @JSONField(name = "mnName")
        public String name_mn;
        public String name;
        public String order_count;
        public String sort;
        public int interfaceCategory;
        public String interfaceUrl;
        public String usage;
        public String area_id;
        public String is_enable;
        public String gov_category_id;
        public boolean is_recommend;
    }

    /**
     * One slide entry with image, title, date, type and topic, plus its own attachment list and
     * user.
     */
    public class SlideBean {
        public String id;
        public BaiKeCategoryBean baike_Category;
        @JSONField(name = "listImage")
        public String list_image;
        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "publishDate")
        public String publish_date;
        @JSONField(name = "storyType")
        public String story_type;
        @JSONField(name = "topicId")
        public String topic_id;
        public List<StoryAttachmentsBean> storyAttachments;
        public UserBean user;

    }

    /**
     * One attachment carrying several hash fields; only list_file_sha1 (listFileSha1) and
     * list_file_sha1_640 (listFileSha1640) have JSONField names, and the 1080 and 720 variants
     * have none.
     */
    public static class StoryAttachmentsBean {

        public String comment;
        public String duration;
        public String id;
        public String is_represent;
        @JSONField(name = "listFileSha1")
        public String list_file_sha1;
        public String list_file_sha1_1080;
        public String list_file_sha1_720;
        @JSONField(name = "listFileSha1640")
        public String list_file_sha1_640;
        @JSONField(name = "mainContent")
        public String main_content;
        @JSONField(name = "mainTitle")
        public String main_title;
        public String story_id;
    }
}
