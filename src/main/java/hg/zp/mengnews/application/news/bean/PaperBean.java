/*
 * Describes one page: number, name, icon and image with their hashes and sizes, and a list of
 * Page_ArticlesBean entries; only image_sha1 has a JSONField name (imageSha1), and every size is a
 * String that needs parsing for numeric use.
 */
package hg.zp.mengnews.application.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PaperBean {

    public String id;
    public String number;
    public String icon;
    public String icon_height;
    public String icon_sha1;
    public String icon_width;
    public String image;
    public String image_height;
    @JSONField(name = "imageSha1")
    public String image_sha1;
    public String image_width;
    public String name;
    public List<Page_ArticlesBean> page_articles;

    public static class Page_ArticlesBean {
        public String author;
        public String head_title;
        public String id;
        public String main_title;
        public String side_title;
        /**
         * article_images and point_list are single Strings here, not lists.
         */
        public String article_images;
        public String point_list;


    }
}
