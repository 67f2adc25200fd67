/*
 * Holds a parsed page of entries for fastjson. The baikes list receives the entries array. Each
 * entry carries text fields, time fields, flag fields, a nested category object and the posting
 * user.
 */
package hg.zp.mengnews.application.baike.bean;

import com.alibaba.fastjson.annotation.JSONField;

import hg.zp.mengnews.application.usercenter.bean.UserBean;

import java.util.List;

public class BaiKeBean{
    public List<baikesbean> baikes;

    public static class baikesbean {
        public String id;

        /**
         * fastjson binds the camel-case keys named in JSONField, such as mainTitle, to these
         * snake-case fields. Fields without the annotation bind by their own name.
         */
        @JSONField(name = "mainTitle")
        public String main_title;

        @JSONField(name = "listImage")
        public String list_image;

        public String create_time;
        public String category_id;
        public String user_id;
        public String main_content;
        public String publish_time;

        @JSONField(name = "publishTimeFormat")
        public String publish_time_format;

        public String is_side;
        public String is_pass;
        public String readCount;
        public BaiKeCategoryBean baike_Category;
        public UserBean user;
    }

    public static class BaiKeCategoryBean{
        public String id;
        public String name;
        public String categorys;
        public String is_enable;
        public String parent_id;
        public String sort;
    }
}
