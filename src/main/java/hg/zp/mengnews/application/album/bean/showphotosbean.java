/*
 * One photo category as parsed by JSON.parseArray in the delete popup, which copies the result
 * into ShowPhotos.itemslist; the mainTitle and createTimeFormat keys map onto snake_case fields,
 * and iPhotos entries map mainTitle and listImage the same way.
 */
package hg.zp.mengnews.application.album.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class showphotosbean {
    public String id;
    public @JSONField(name = "mainTitle") String main_title;
    @JSONField(name = "createTimeFormat")
    public String create_time_format;
    public boolean is_share;
    public List<iphotosbean> iPhotos;
    public String tag;
    public String comment;

    public static class iphotosbean {
        public String id;
        public String user_id;
        /**
         * Unlike the matching field in PhotosBean, create_time has no name mapping here.
         */
        public String create_time;
        public @JSONField(name = "mainTitle") String main_title;
        public @JSONField(name = "listImage") String list_image;
        public String i_photo_category_id;
        public String tag;
        public String comment;
    }
}
