/*
 * Holds one plate record that Gson reads from JSON, together with its template settings and its
 * list of video entries. Each static objectFromData method builds a fresh Gson and maps the text
 * onto the class by field name. The snake_case field names are therefore the JSON keys themselves
 * and must match them exactly. Nested objects go into TemplateConfBean, and the array of videos
 * goes into VideoListBean items. JSON keys with no matching field are dropped. After parsing,
 * callers read values through the getters; the setters only overwrite fields, and nothing is
 * checked or derived.
 */
package hg.zp.mengnews.application.qixian.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson creates the instance through Java's default no-argument constructor and then fills the
 * fields by reflection. A key missing from the JSON leaves an int field at 0 and a reference field
 * at null, so a sent 0 cannot be told apart from an absent key.
 */
public class QixianVideolist {

    /**
     * Filled from the key plate_id. A quoted number such as "12" is also read into this int, while
     * non-numeric text makes the whole parse fail.
     */
    private int plate_id;
    private String plate_name;
    private int type;
    private int is_theme;
    private int template_id;
    /**
     * String fields take JSON strings as they are, and a bare JSON number is kept as its literal
     * text, so 5 becomes "5".
     */
    private String site_code;
    private int pid;
    private int sort;
    private int show_line;
    /**
     * Kept as the raw text from the JSON. No date parsing happens in this class, so any formatting
     * or comparison is up to the caller.
     */
    private String create_time;
    private int is_show;
    private int is_component;
    private String component_id;
    private String icon;
    private int is_show_header;
    private int is_watermark;
    private String watermark_id;
    private String watermark_img;
    private int plate_type;
    private int is_transcode;
    private int other_plate_id;
    private String template_name;
    /**
     * Null when the JSON has no template_conf key or sends it as null, so callers must check it
     * before reading limit or style.
     */
    private TemplateConfBean template_conf;
    /**
     * Null when the key is missing, but an empty list when the JSON sends []. Gson fills it with
     * VideoListBean items in JSON order.
     */
    private List<VideoListBean> video_list;

    /**
     * Parses a whole JSON object into a new instance. Gson returns null for null input and throws
     * JsonSyntaxException for malformed text or for a value that cannot fit a field's type, so
     * callers must catch it or be sure of the input.
     */
    public static QixianVideolist objectFromData(String str) {
        return new Gson().fromJson(str, QixianVideolist.class);
    }

    public int getPlate_id() {
        return plate_id;
    }

    public void setPlate_id(int plate_id) {
        this.plate_id = plate_id;
    }

    public String getPlate_name() {
        return plate_name;
    }

    public void setPlate_name(String plate_name) {
        this.plate_name = plate_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_theme() {
        return is_theme;
    }

    public void setIs_theme(int is_theme) {
        this.is_theme = is_theme;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public String getSite_code() {
        return site_code;
    }

    public void setSite_code(String site_code) {
        this.site_code = site_code;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getShow_line() {
        return show_line;
    }

    public void setShow_line(int show_line) {
        this.show_line = show_line;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_component() {
        return is_component;
    }

    public void setIs_component(int is_component) {
        this.is_component = is_component;
    }

    public String getComponent_id() {
        return component_id;
    }

    public void setComponent_id(String component_id) {
        this.component_id = component_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_show_header() {
        return is_show_header;
    }

    public void setIs_show_header(int is_show_header) {
        this.is_show_header = is_show_header;
    }

    public int getIs_watermark() {
        return is_watermark;
    }

    public void setIs_watermark(int is_watermark) {
        this.is_watermark = is_watermark;
    }

    public String getWatermark_id() {
        return watermark_id;
    }

    public void setWatermark_id(String watermark_id) {
        this.watermark_id = watermark_id;
    }

    public String getWatermark_img() {
        return watermark_img;
    }

    public void setWatermark_img(String watermark_img) {
        this.watermark_img = watermark_img;
    }

    public int getPlate_type() {
        return plate_type;
    }

    public void setPlate_type(int plate_type) {
        this.plate_type = plate_type;
    }

    public int getIs_transcode() {
        return is_transcode;
    }

    public void setIs_transcode(int is_transcode) {
        this.is_transcode = is_transcode;
    }

    public int getOther_plate_id() {
        return other_plate_id;
    }

    public void setOther_plate_id(int other_plate_id) {
        this.other_plate_id = other_plate_id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public TemplateConfBean getTemplate_conf() {
        return template_conf;
    }

    public void setTemplate_conf(TemplateConfBean template_conf) {
        this.template_conf = template_conf;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object.
     */
    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list also show here.
     */
    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    /**
     * Read from the template_conf object. Here limit is a String, so both 10 and "10" in the JSON
     * arrive as text, and any numeric use needs a parse by the caller. This is a different type
     * from the TemplateConfBean nested in Qixian_news_columnBean.DataBean, which holds limit as an
     * int, so the two cannot be swapped.
     */
    public static class TemplateConfBean {

        private String limit;
        private String style;

        /**
         * Parses a standalone template_conf object, with the same null and exception rules as the
         * outer objectFromData.
         */
        public static TemplateConfBean objectFromData(String str) {
            return new Gson().fromJson(str, TemplateConfBean.class);
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }

    /**
     * One element of video_list. Every field maps to the JSON key of the same name, and keys this
     * class lacks are ignored. A field added here stays at 0 or null until the JSON carries a
     * matching key.
     */
    public static class VideoListBean {

        private int plate_video_id;
        private int plate_id;
        private int sort;
        private int status;
        /**
         * status and state are two independent ints; nothing here links or checks them against
         * each other.
         */
        private int state;
        private String state_time;
        private int video_id;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a string gives
         * String, a number gives Double (7 becomes 7.0), an object gives a Map, an array gives a
         * List, and null stays null. Readers must check the type before casting.
         */
        private Object matrix_id;
        private String site_code;
        private String video_title;
        private String key_word;
        private String video_intro;
        /**
         * Also Object, so its runtime type follows the JSON value in the same way as matrix_id.
         */
        private Object watermark;
        private String video_img;
        private String thumbnail;
        private String video_src;
        /**
         * Text as sent; nothing here turns it into a number or a duration.
         */
        private String video_time;
        /**
         * The video and image widths and heights are all kept as text. Layout code has to parse
         * them itself and handle null or non-numeric values.
         */
        private String video_width;
        private String video_height;
        private String img_width;
        private String img_height;
        private String create_user;
        private String reporter;
        private Object editor;
        private String position;
        /**
         * The coordinates are Object, so a JSON number arrives as Double and a quoted value
         * arrives as String. Code reading them must handle both types.
         */
        private Object longitude;
        private Object latitude;
        /**
         * The is_ fields are plain ints copied from the JSON. Nothing here limits them to 0 or 1
         * or turns them into booleans, and a JSON true or false fails to parse into them.
         */
        private int is_ad;
        private int is_reprint;
        private int is_comment;
        private int is_check_comment;
        private int is_login;
        private int is_crond;
        private Object crond_time;
        /**
         * Each default and live counter is stored as its own int. This class never adds or
         * compares them, so each getter returns only its own field.
         */
        private int default_forward_num;
        private int forward_num;
        private int default_scan_num;
        /**
         * A JSON value above 2147483647 makes the parse throw instead of wrapping around to a
         * negative int.
         */
        private int scan_num;
        private int default_thumbs_up_num;
        private int thumbs_up_num;
        private int comment_num;
        private int comment_like_num;
        private int is_original;
        private String resource;
        private String external_links;
        private Object about;
        private int type;
        private String create_time;
        /**
         * Object again, so a JSON null gives null and any other value keeps the type Gson chose
         * for it.
         */
        private Object delete_time;
        private int is_delete;
        private int is_theme;
        private String time;
        private int like_id;
        private int star_id;
        /**
         * Stored as given; no URL format check is done.
         */
        private String share_url;
        private int is_adv;

        /**
         * Parses a single video entry, for code that holds one element's JSON rather than the
         * whole plate.
         */
        public static VideoListBean objectFromData(String str) {
            return new Gson().fromJson(str, VideoListBean.class);
        }

        public int getPlate_video_id() {
            return plate_video_id;
        }

        public void setPlate_video_id(int plate_video_id) {
            this.plate_video_id = plate_video_id;
        }

        public int getPlate_id() {
            return plate_id;
        }

        public void setPlate_id(int plate_id) {
            this.plate_id = plate_id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getState_time() {
            return state_time;
        }

        public void setState_time(String state_time) {
            this.state_time = state_time;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public Object getMatrix_id() {
            return matrix_id;
        }

        public void setMatrix_id(Object matrix_id) {
            this.matrix_id = matrix_id;
        }

        public String getSite_code() {
            return site_code;
        }

        public void setSite_code(String site_code) {
            this.site_code = site_code;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getKey_word() {
            return key_word;
        }

        public void setKey_word(String key_word) {
            this.key_word = key_word;
        }

        public String getVideo_intro() {
            return video_intro;
        }

        public void setVideo_intro(String video_intro) {
            this.video_intro = video_intro;
        }

        public Object getWatermark() {
            return watermark;
        }

        public void setWatermark(Object watermark) {
            this.watermark = watermark;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getVideo_src() {
            return video_src;
        }

        public void setVideo_src(String video_src) {
            this.video_src = video_src;
        }

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public String getVideo_width() {
            return video_width;
        }

        public void setVideo_width(String video_width) {
            this.video_width = video_width;
        }

        public String getVideo_height() {
            return video_height;
        }

        public void setVideo_height(String video_height) {
            this.video_height = video_height;
        }

        public String getImg_width() {
            return img_width;
        }

        public void setImg_width(String img_width) {
            this.img_width = img_width;
        }

        public String getImg_height() {
            return img_height;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public String getCreate_user() {
            return create_user;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public String getReporter() {
            return reporter;
        }

        public void setReporter(String reporter) {
            this.reporter = reporter;
        }

        public Object getEditor() {
            return editor;
        }

        public void setEditor(Object editor) {
            this.editor = editor;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public int getIs_reprint() {
            return is_reprint;
        }

        public void setIs_reprint(int is_reprint) {
            this.is_reprint = is_reprint;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public int getIs_check_comment() {
            return is_check_comment;
        }

        public void setIs_check_comment(int is_check_comment) {
            this.is_check_comment = is_check_comment;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getIs_crond() {
            return is_crond;
        }

        public void setIs_crond(int is_crond) {
            this.is_crond = is_crond;
        }

        public Object getCrond_time() {
            return crond_time;
        }

        public void setCrond_time(Object crond_time) {
            this.crond_time = crond_time;
        }

        public int getDefault_forward_num() {
            return default_forward_num;
        }

        public void setDefault_forward_num(int default_forward_num) {
            this.default_forward_num = default_forward_num;
        }

        public int getForward_num() {
            return forward_num;
        }

        public void setForward_num(int forward_num) {
            this.forward_num = forward_num;
        }

        public int getDefault_scan_num() {
            return default_scan_num;
        }

        public void setDefault_scan_num(int default_scan_num) {
            this.default_scan_num = default_scan_num;
        }

        public int getScan_num() {
            return scan_num;
        }

        public void setScan_num(int scan_num) {
            this.scan_num = scan_num;
        }

        public int getDefault_thumbs_up_num() {
            return default_thumbs_up_num;
        }

        public void setDefault_thumbs_up_num(int default_thumbs_up_num) {
            this.default_thumbs_up_num = default_thumbs_up_num;
        }

        public int getThumbs_up_num() {
            return thumbs_up_num;
        }

        public void setThumbs_up_num(int thumbs_up_num) {
            this.thumbs_up_num = thumbs_up_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getComment_like_num() {
            return comment_like_num;
        }

        public void setComment_like_num(int comment_like_num) {
            this.comment_like_num = comment_like_num;
        }

        public int getIs_original() {
            return is_original;
        }

        public void setIs_original(int is_original) {
            this.is_original = is_original;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getExternal_links() {
            return external_links;
        }

        public void setExternal_links(String external_links) {
            this.external_links = external_links;
        }

        public Object getAbout() {
            return about;
        }

        public void setAbout(Object about) {
            this.about = about;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(Object delete_time) {
            this.delete_time = delete_time;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getIs_theme() {
            return is_theme;
        }

        public void setIs_theme(int is_theme) {
            this.is_theme = is_theme;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getLike_id() {
            return like_id;
        }

        public void setLike_id(int like_id) {
            this.like_id = like_id;
        }

        public int getStar_id() {
            return star_id;
        }

        public void setStar_id(int star_id) {
            this.star_id = star_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * is_adv and is_ad are separate fields, each read and returned on its own.
         */
        public int getIs_adv() {
            return is_adv;
        }

        public void setIs_adv(int is_adv) {
            this.is_adv = is_adv;
        }
    }
}
