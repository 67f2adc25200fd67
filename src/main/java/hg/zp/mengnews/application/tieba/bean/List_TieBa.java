/*
 * Bean types for a page of forum posts or replies: the outer bars list holds TieBa entries, and
 * each entry carries its replies as Posting items.
 */
package hg.zp.mengnews.application.tieba.bean;

import com.alibaba.fastjson.annotation.JSONField;

import hg.zp.mengnews.application.news.bean.RegBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of forum posts or replies, parsed with fastjson (the JSONField names are the server's keys).
 */
public class List_TieBa implements Serializable{
    public List<TieBa> bars;

    /**
     * One post or reply; annotated fields take the server's camelCase key, and the others bind by
     * their own field name.
     */
    public static class TieBa implements Serializable{
       public String id;
        @JSONField(name = "parentIid")
        public String parent_id;
        @JSONField(name = "postBarId")
        public String postbar_id;
        public String userName;
        public String postBarName;
        @JSONField(name = "parentName")
        public String parent_name;
       public RegBean users;//回帖人
        @JSONField(name = "createTimeFormat")
        public String create_time_format;
        @JSONField(name = "userId")
        public String user_id;
        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "mainContent")
        public String main_content;
        public String user_headImage;
        /**
         * Replies to this entry, parsed as nested Posting objects.
         */
        public List<Posting> postings;
    }

    /**
     * One reply inside a TieBa; only createTime is renamed here, bound from createTimeFormat just
     * like TieBa's create_time_format.
     */
    public static class Posting implements Serializable{
        public String id;
        @JSONField(name = "createTimeFormat")
        public String createTime;
        public String parentId;
        public String postBarName;
        public String postbarId;
        public String mainTitle;
        public RegBean createUser;
        public RegBean users;
        public String userName;
        public String mainContent;
        /**
         * Kept as the server's string, unlike TieContentBean.pass, which is a boolean.
         */
        public String isPass;
        public String userId;
        public String userHeadImage;
    }
}
