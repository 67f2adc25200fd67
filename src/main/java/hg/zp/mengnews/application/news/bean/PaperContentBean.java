/*
 * Holds one article's content plus a list of Article_ImagesBean entries; isSuccess is a String
 * rather than a boolean, image sizes are Strings, and with no annotations every key binds by its
 * field name.
 */
package hg.zp.mengnews.application.news.bean;

import java.util.List;

public class PaperContentBean {

    public String id;
    public String isSuccess;
    public String head_title;
    public String main_title;
    public String side_title;
    public String author;
    public String create_time_format;
    public List<Article_ImagesBean> article_images;
    public String main_content;

    public static class Article_ImagesBean {

        public String id;
        public String image_height;
        public String image_sha1;
        public String image_width;
        public String main_content;
        public String page_article_id;
        public String original_name;
    }
}
