/*
 * Holds one news item's attributes as plain mutable fields, each read and written through a
 * matching get/set pair with no checks, conversion or side effects. Nothing in the class parses,
 * validates or combines values: counts, their default values and their coefficients are stored
 * side by side, and callers must relate them. Fields are declared in two groups, one above and one
 * below the accessors, which Java allows because declaration order does not affect access from
 * methods. Numeric fields start at 0 and reference fields at null until a setter runs, so any
 * getter may return those defaults.
 */
package hg.zp.mengnews.application.qixian.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled field
 * by field. There is no equals, hashCode or toString override, so two instances holding identical
 * values are still unequal under equals.
 */
public class QianxianNewsInfo {
    /**
     * about is a single string, while about_list is a separate list; each is set on its own, and
     * nothing keeps the two in step.
     */
    private String about;
    private String area_code;
    private String author;
    private String class_id;
    private String class_name;
    /**
     * device_id is an int, and device_info is a separate list; setting one never touches the
     * other.
     */
    private int device_id;
    /**
     * information_img and thumbnail are independent strings; no getter here falls back from one to
     * the other when a value is null.
     */
    private String information_img;
    private String information_title;
    private String intro;
    private String resource;
    private String site_code;
    /**
     * Wildcard element type: callers can read elements only as Object and cannot add anything but
     * null through this reference, so code that needs typed items must cast each element itself.
     */
    private List<?> about_list;
    private String content;

    /**
     * comment_count and comment_num are two separate counters with their own setters, so updating
     * one leaves the other unchanged.
     */
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setForward_num(int forward_num) {
        this.forward_num = forward_num;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setMatrix_id(int matrix_id) {
        this.matrix_id = matrix_id;
    }

    public void setOriginal_intro(String original_intro) {
        this.original_intro = original_intro;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setBanner_used_id(String banner_used_id) {
        this.banner_used_id = banner_used_id;
    }

    /**
     * thumbs_up_num, default_thumbs_up_num and thumbs_up_coefficient each have their own setter
     * and are never combined here. Any displayed total built from them must be computed by the
     * caller.
     */
    public void setThumbs_up_num(int thumbs_up_num) {
        this.thumbs_up_num = thumbs_up_num;
    }

    public void setBanner_used_title(String banner_used_title) {
        this.banner_used_title = banner_used_title;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setInformation_img(String information_img) {
        this.information_img = information_img;
    }

    public void setContent_audio_url(String content_audio_url) {
        this.content_audio_url = content_audio_url;
    }

    public void setThumbs_up_coefficient(int thumbs_up_coefficient) {
        this.thumbs_up_coefficient = thumbs_up_coefficient;
    }

    public void setForward_coefficient(int forward_coefficient) {
        this.forward_coefficient = forward_coefficient;
    }

    /**
     * Coordinates are kept as text, and the setter accepts any string, including null. A caller
     * that needs numbers must parse longitude and latitude itself and handle text that is not
     * numeric.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setInformation_id(int information_id) {
        this.information_id = information_id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLike_id(int like_id) {
        this.like_id = like_id;
    }

    public void setIs_original(int is_original) {
        this.is_original = is_original;
    }

    /**
     * Time values such as create_time, delete_time, crond_time and state_time are strings with no
     * format enforced, while show_time is an int. The two kinds cannot be compared without
     * converting one of them.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * Flags named is_* are plain ints, not booleans, and their setters store any int. Callers
     * decide which values count as set and must not assume only 0 or 1 arrives.
     */
    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public void setIs_check_comment(int is_check_comment) {
        this.is_check_comment = is_check_comment;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setShow_sort(int show_sort) {
        this.show_sort = show_sort;
    }

    public void setBanner_used_type(int banner_used_type) {
        this.banner_used_type = banner_used_type;
    }

    public void setScan_num(int scan_num) {
        this.scan_num = scan_num;
    }

    public void setComment_like_num(int comment_like_num) {
        this.comment_like_num = comment_like_num;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    /**
     * position is free text, while sort and show_sort are ints, so ordering by position needs
     * parsing that this class does not do.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setPlate_information_id(int plate_information_id) {
        this.plate_information_id = plate_information_id;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public void setStar_id(int star_id) {
        this.star_id = star_id;
    }

    public void setDefault_thumbs_up_num(int default_thumbs_up_num) {
        this.default_thumbs_up_num = default_thumbs_up_num;
    }

    public void setScan_coefficient(int scan_coefficient) {
        this.scan_coefficient = scan_coefficient;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setSite_code(String site_code) {
        this.site_code = site_code;
    }

    public void setIs_crond(int is_crond) {
        this.is_crond = is_crond;
    }

    public void setDefault_forward_num(int default_forward_num) {
        this.default_forward_num = default_forward_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes made through the
     * caller's reference are visible through getAbout_list. Null is accepted and stored.
     */
    public void setAbout_list(List<?> about_list) {
        this.about_list = about_list;
    }

    public void setCrond_time(String crond_time) {
        this.crond_time = crond_time;
    }

    public void setState_time(String state_time) {
        this.state_time = state_time;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public void setDefault_scan_num(int default_scan_num) {
        this.default_scan_num = default_scan_num;
    }

    public void setBanner_module_name(String banner_module_name) {
        this.banner_module_name = banner_module_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setFunc_name(String func_name) {
        this.func_name = func_name;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setUsed_id(String used_id) {
        this.used_id = used_id;
    }

    public void setKey_words(String key_words) {
        this.key_words = key_words;
    }

    public void setIs_reprint(int is_reprint) {
        this.is_reprint = is_reprint;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * Shares the reference in the same way as setAbout_list: the passed list is kept as is and
     * returned unchanged by getDevice_info.
     */
    public void setDevice_info(List<?> device_info) {
        this.device_info = device_info;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns 0 when setComment_count was never called, which cannot be told apart from a real
     * count of zero.
     */
    public int getComment_count() {
        return comment_count;
    }

    public int getForward_num() {
        return forward_num;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getAbout() {
        return about;
    }

    public int getMatrix_id() {
        return matrix_id;
    }

    public String getOriginal_intro() {
        return original_intro;
    }

    public int getType() {
        return type;
    }

    public String getIntro() {
        return intro;
    }

    public String getBanner_used_id() {
        return banner_used_id;
    }

    public int getThumbs_up_num() {
        return thumbs_up_num;
    }

    public String getBanner_used_title() {
        return banner_used_title;
    }

    public int getState() {
        return state;
    }

    public String getInformation_img() {
        return information_img;
    }

    public String getContent_audio_url() {
        return content_audio_url;
    }

    public int getThumbs_up_coefficient() {
        return thumbs_up_coefficient;
    }

    public int getForward_coefficient() {
        return forward_coefficient;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getInformation_id() {
        return information_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getLike_id() {
        return like_id;
    }

    public int getIs_original() {
        return is_original;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDevice_id() {
        return device_id;
    }

    public String getResource() {
        return resource;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public String getAuthor() {
        return author;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getInformation_title() {
        return information_title;
    }

    public int getIs_check_comment() {
        return is_check_comment;
    }

    public int getSort() {
        return sort;
    }

    public int getShow_sort() {
        return show_sort;
    }

    public int getBanner_used_type() {
        return banner_used_type;
    }

    public int getScan_num() {
        return scan_num;
    }

    public int getComment_like_num() {
        return comment_like_num;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getCreate_user() {
        return create_user;
    }

    public String getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getPlate_information_id() {
        return plate_information_id;
    }

    public int getShow_time() {
        return show_time;
    }

    public int getStar_id() {
        return star_id;
    }

    public int getDefault_thumbs_up_num() {
        return default_thumbs_up_num;
    }

    public int getScan_coefficient() {
        return scan_coefficient;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getSite_code() {
        return site_code;
    }

    public int getIs_crond() {
        return is_crond;
    }

    public int getDefault_forward_num() {
        return default_forward_num;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the held reference, so a caller can clear the stored list or remove items from it
     * through this getter if the list itself allows changes.
     */
    public List<?> getAbout_list() {
        return about_list;
    }

    public String getCrond_time() {
        return crond_time;
    }

    public String getState_time() {
        return state_time;
    }

    public int getTop() {
        return top;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getDefault_scan_num() {
        return default_scan_num;
    }

    public String getBanner_module_name() {
        return banner_module_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getFunc_name() {
        return func_name;
    }

    public String getEditor() {
        return editor;
    }

    public String getUsed_id() {
        return used_id;
    }

    public String getKey_words() {
        return key_words;
    }

    public int getIs_reprint() {
        return is_reprint;
    }

    public String getReporter() {
        return reporter;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_delete() {
        return is_delete;
    }

    /**
     * Gives the same live reference that setDevice_info stored, or null if it was never set.
     */
    public List<?> getDevice_info() {
        return device_info;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public String getTime() {
        return time;
    }

    /**
     * Second block of fields; these back the accessors declared above, and their position after
     * the methods has no effect on behavior.
     */
    private int comment_count;
    private int forward_num;
    private int matrix_id;
    private String original_intro;
    private int type;
    private String banner_used_id;
    private int thumbs_up_num;
    private String banner_used_title;
    private int state;
    private String content_audio_url;
    private int thumbs_up_coefficient;
    private int forward_coefficient;
    private String longitude;
    private int information_id;
    private String thumbnail;
    private int like_id;
    private int is_original;
    private String create_time;
    private int is_ad;
    private int is_check_comment;
    private int sort;
    private int show_sort;
    private int banner_used_type;
    private int scan_num;
    private int comment_like_num;
    private String module_name;
    private String create_user;
    private String position;
    private int status;
    private int comment_num;
    private List<Integer> plate_id;
    private int plate_information_id;
    private int show_time;
    private int star_id;
    private int default_thumbs_up_num;
    private int scan_coefficient;
    /**
     * delete_time and the is_delete flag are set separately, so nothing here forces a time to be
     * present when the flag changes.
     */
    private String delete_time;
    private String latitude;
    private int is_crond;
    private int default_forward_num;
    private String crond_time;
    private String state_time;
    private int top;
    private int is_comment;
    private int default_scan_num;
    private String banner_module_name;
    private String func_name;
    private String editor;
    private String used_id;
    private String key_words;
    private int is_reprint;
    private String reporter;
    private String url;
    private int is_delete;
    private List<?> device_info;
    private String original_url;
    /**
     * time is a string, while show_time is an int; each holds only what its own setter was given.
     */
    private String time;
}
