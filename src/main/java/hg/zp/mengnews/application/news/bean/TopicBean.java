/*
 * A flat record for one topic entry with title, content, images, a link URL and an ad type, all as
 * Strings.
 */
package hg.zp.mengnews.application.news.bean;

public class TopicBean {
    public String id;
    public String main_title;
    public String main_content;
    public String head_image;
    public String list_image;
    public String create_time_format;
    public String link_url;
    public String app_id;
    public String is_enable;
    public String ad_type;

}
