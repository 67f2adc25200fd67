/*
 * Holds a count and a list of photos: totalCount starts at 0 and photos stays null until filled,
 * while fastjson maps the createTimeFormat, mainTitle and listImage keys onto the snake_case
 * fields.
 */
package hg.zp.mengnews.application.album.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PhotosBean {

    public int totalCount = 0;
    public List<imgsbean> photos;

    public static class imgsbean {
        public String id;
        public String user_id;
        @JSONField(name = "createTimeFormat")
        public String create_time;//创建时间
        @JSONField(name = "mainTitle")
        public String main_title;
        @JSONField(name = "listImage")
        public String list_image;
        public String i_photo_category_id;
        public String tag;
        public String comment;
    }
}
