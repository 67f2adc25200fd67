/*
 * Result with a success flag, a message and one category record; unlike the other album beans, its
 * fields have no @JSONField name mappings.
 */
package hg.zp.mengnews.application.album.bean;

public class photosresultbean {
    public boolean isSuccess;
    public String message;
    public CategoryBean Category;

    public static class CategoryBean {
        public String id;
        public String user_id;
        public String main_title;
        public String create_time;
        public boolean is_enable;
        public String iPhotos;
        public String tag;
        public String create_time_format;
        public String comment;
    }
}
