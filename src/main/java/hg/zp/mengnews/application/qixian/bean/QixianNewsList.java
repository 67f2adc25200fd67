/*
 * Turns JSON text into a tree of plain objects: an outer record with plate settings, an
 * ExtendStyleBean, a TemplateConfBean, and a list of InformationListBean items. Each
 * objectFromData builds a default Gson and fills fields by reflection, matching JSON keys to field
 * names exactly, so the snake_case field names form the data contract. Gson creates the nested
 * beans from the declared field types whenever those keys appear. The setters and getters only
 * store and return values, and parsing writes fields directly without calling them.
 */
package hg.zp.mengnews.application.qixian.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson leaves a field at 0 or null when its key is missing from the JSON, and it ignores JSON keys
 * with no matching field. A key renamed on the sending side therefore yields silent defaults
 * rather than an error.
 */
public class QixianNewsList {

    private String create_time;
    /**
     * Null when the JSON has no extend_style object, so callers must check it before calling
     * getRow or getWidthHeight.
     */
    private ExtendStyleBean extend_style;
    private String icon;
    private int is_authorize;
    private int is_other;
    private int is_show;
    private int is_show_header;
    private String other_component;
    private int other_plate_id;
    /**
     * Stored only; nothing here applies page_size to the length of information_list.
     */
    private int page_size;
    private int pid;
    /**
     * A single int here, whereas QianxianNewsInfo declares a List<Integer> field with the same
     * name. JSON that sends an array under this key makes parsing of QixianNewsList throw.
     */
    private int plate_id;
    private String plate_name;
    private String site_code;
    private int sort;
    private String sub_plate_name;
    /**
     * Null when template_conf is absent from the JSON, so callers need a null check before calling
     * getLimit or getStyle.
     */
    private TemplateConfBean template_conf;
    private int template_id;
    private String template_name;
    /**
     * Gson reads the element type from this field's generic signature, so each array element
     * becomes an InformationListBean. The list is null, not empty, when the key is absent, so
     * iteration needs a null check.
     */
    private List<InformationListBean> information_list;

    /**
     * Example: for {"plate_id":5,"information_list":[{"information_id":9}]}, getPlate_id returns
     * 5, and the list holds one InformationListBean whose getInformation_id is 9 and whose other
     * fields are 0 or null. A null str returns null. Malformed JSON, or a value that does not fit
     * its field type, throws Gson's unchecked JsonSyntaxException, which is not caught here.
     */
    public static QixianNewsList objectFromData(String str) {

        // A new Gson with default settings is built on every call, so no custom naming policy or
        // type adapter applies. Changing how keys map means changing this construction or the
        // field names.
        return new Gson().fromJson(str, QixianNewsList.class);
    }


    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public ExtendStyleBean getExtend_style() {
        return extend_style;
    }

    public void setExtend_style(ExtendStyleBean extend_style) {
        this.extend_style = extend_style;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_authorize() {
        return is_authorize;
    }

    public void setIs_authorize(int is_authorize) {
        this.is_authorize = is_authorize;
    }

    public int getIs_other() {
        return is_other;
    }

    public void setIs_other(int is_other) {
        this.is_other = is_other;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_show_header() {
        return is_show_header;
    }

    public void setIs_show_header(int is_show_header) {
        this.is_show_header = is_show_header;
    }

    public String getOther_component() {
        return other_component;
    }

    public void setOther_component(String other_component) {
        this.other_component = other_component;
    }

    public int getOther_plate_id() {
        return other_plate_id;
    }

    public void setOther_plate_id(int other_plate_id) {
        this.other_plate_id = other_plate_id;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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

    public String getSite_code() {
        return site_code;
    }

    public void setSite_code(String site_code) {
        this.site_code = site_code;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSub_plate_name() {
        return sub_plate_name;
    }

    public void setSub_plate_name(String sub_plate_name) {
        this.sub_plate_name = sub_plate_name;
    }

    public TemplateConfBean getTemplate_conf() {
        return template_conf;
    }

    public void setTemplate_conf(TemplateConfBean template_conf) {
        this.template_conf = template_conf;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    /**
     * Returns the live list Gson or setInformation_list placed here, not a copy, so edits through
     * it change this object's contents.
     */
    public List<InformationListBean> getInformation_list() {
        return information_list;
    }

    /**
     * Keeps the given list reference, so later edits through either reference are shared.
     */
    public void setInformation_list(List<InformationListBean> information_list) {
        this.information_list = information_list;
    }

    /**
     * Declared static so Gson can create instances without an enclosing QixianNewsList object.
     */
    public static class ExtendStyleBean {

        /**
         * Stored as parsed; no code here checks that row is positive or uses it to shape
         * information_list.
         */
        private int row;
        /**
         * Unlike the other keys, this one is camelCase, so the JSON must spell it exactly
         * widthHeight. The text is kept as received and is not split into separate width and
         * height numbers.
         */
        private String widthHeight;

        /**
         * Parses a standalone JSON object into this style bean alone. It returns null for null
         * input and throws on malformed input, in the same way as QixianNewsList.objectFromData.
         */
        public static ExtendStyleBean objectFromData(String str) {

            return new Gson().fromJson(str, ExtendStyleBean.class);
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public String getWidthHeight() {
            return widthHeight;
        }

        public void setWidthHeight(String widthHeight) {
            this.widthHeight = widthHeight;
        }
    }

    public static class TemplateConfBean {

        /**
         * Stored only; nothing here caps information_list at limit entries.
         */
        private int limit;
        /**
         * TemplateConfBean.style and InformationListBean.style are separate strings, and nothing
         * copies the template's style onto items.
         */
        private String style;

        /**
         * Parses only a template_conf fragment, with the same null and exception behavior as the
         * outer objectFromData.
         */
        public static TemplateConfBean objectFromData(String str) {

            return new Gson().fromJson(str, TemplateConfBean.class);
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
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
     * One entry of information_list. It shares many field names with QianxianNewsInfo but is a
     * distinct type with its own fields such as h5url, is_adv, style and template_id, and no
     * conversion between the two types exists here.
     */
    public static class InformationListBean {

        private String content;
        private String about;
        private String area_code;
        private String author;
        private int banner_used_type;
        private int comment_like_num;
        private int comment_num;
        private String content_audio_url;
        private String create_time;
        private String create_user;
        private int default_forward_num;
        private int default_scan_num;
        private int default_thumbs_up_num;
        private int device_id;
        private String editor;
        private int forward_coefficient;
        private int forward_num;
        private String func_name;
        /**
         * h5url and url are parsed from separate keys, and neither getter falls back to the other.
         */
        private String h5url;
        private int information_id;
        private String information_img;
        private String information_title;
        private int is_ad;
        /**
         * is_ad and is_adv are separate ints filled from separate keys, so a JSON item may set
         * either, both or neither.
         */
        private int is_adv;
        private int is_check_comment;
        private int is_comment;
        private int is_crond;
        private int is_delete;
        private int is_original;
        private int is_reprint;
        private String module_name;
        /**
         * An item's plate_id is parsed independently of the outer record's plate_id, and nothing
         * checks that they match.
         */
        private int plate_id;
        private int plate_information_id;
        private int scan_coefficient;
        private int scan_num;
        private int show_sort;
        /**
         * An int, while time and state_time are strings, so comparing them needs a conversion the
         * class does not provide.
         */
        private int show_time;
        private String site_code;
        private int sort;
        private int state;
        private String state_time;
        private int status;
        private String style;
        private int template_id;
        private String thumbnail;
        private int thumbs_up_coefficient;
        private int thumbs_up_num;
        private String time;
        private int top;
        private int type;
        private String url;

        /**
         * Builds a single item from its own JSON object, for example
         * {"information_id":9,"url":"u"}, giving getInformation_id 9 and getUrl "u". It throws on
         * malformed input like the other objectFromData methods.
         */
        public static InformationListBean objectFromData(String str) {

            return new Gson().fromJson(str, InformationListBean.class);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getBanner_used_type() {
            return banner_used_type;
        }

        public void setBanner_used_type(int banner_used_type) {
            this.banner_used_type = banner_used_type;
        }

        public int getComment_like_num() {
            return comment_like_num;
        }

        public void setComment_like_num(int comment_like_num) {
            this.comment_like_num = comment_like_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getContent_audio_url() {
            return content_audio_url;
        }

        public void setContent_audio_url(String content_audio_url) {
            this.content_audio_url = content_audio_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_user() {
            return create_user;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public int getDefault_forward_num() {
            return default_forward_num;
        }

        public void setDefault_forward_num(int default_forward_num) {
            this.default_forward_num = default_forward_num;
        }

        public int getDefault_scan_num() {
            return default_scan_num;
        }

        public void setDefault_scan_num(int default_scan_num) {
            this.default_scan_num = default_scan_num;
        }

        public int getDefault_thumbs_up_num() {
            return default_thumbs_up_num;
        }

        public void setDefault_thumbs_up_num(int default_thumbs_up_num) {
            this.default_thumbs_up_num = default_thumbs_up_num;
        }

        public int getDevice_id() {
            return device_id;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public int getForward_coefficient() {
            return forward_coefficient;
        }

        public void setForward_coefficient(int forward_coefficient) {
            this.forward_coefficient = forward_coefficient;
        }

        public int getForward_num() {
            return forward_num;
        }

        public void setForward_num(int forward_num) {
            this.forward_num = forward_num;
        }

        public String getFunc_name() {
            return func_name;
        }

        public void setFunc_name(String func_name) {
            this.func_name = func_name;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        /**
         * Returns 0 when information_id was absent or JSON null, which callers cannot tell apart
         * from a real id of zero.
         */
        public int getInformation_id() {
            return information_id;
        }

        public void setInformation_id(int information_id) {
            this.information_id = information_id;
        }

        public String getInformation_img() {
            return information_img;
        }

        public void setInformation_img(String information_img) {
            this.information_img = information_img;
        }

        public String getInformation_title() {
            return information_title;
        }

        public void setInformation_title(String information_title) {
            this.information_title = information_title;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public int getIs_adv() {
            return is_adv;
        }

        public void setIs_adv(int is_adv) {
            this.is_adv = is_adv;
        }

        public int getIs_check_comment() {
            return is_check_comment;
        }

        public void setIs_check_comment(int is_check_comment) {
            this.is_check_comment = is_check_comment;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public int getIs_crond() {
            return is_crond;
        }

        public void setIs_crond(int is_crond) {
            this.is_crond = is_crond;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getIs_original() {
            return is_original;
        }

        public void setIs_original(int is_original) {
            this.is_original = is_original;
        }

        public int getIs_reprint() {
            return is_reprint;
        }

        public void setIs_reprint(int is_reprint) {
            this.is_reprint = is_reprint;
        }

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        /**
         * Returns the item's own plate_id, or 0 if the item JSON lacked it, never the outer
         * record's value.
         */
        public int getPlate_id() {
            return plate_id;
        }

        public void setPlate_id(int plate_id) {
            this.plate_id = plate_id;
        }

        public int getPlate_information_id() {
            return plate_information_id;
        }

        public void setPlate_information_id(int plate_information_id) {
            this.plate_information_id = plate_information_id;
        }

        public int getScan_coefficient() {
            return scan_coefficient;
        }

        public void setScan_coefficient(int scan_coefficient) {
            this.scan_coefficient = scan_coefficient;
        }

        public int getScan_num() {
            return scan_num;
        }

        public void setScan_num(int scan_num) {
            this.scan_num = scan_num;
        }

        public int getShow_sort() {
            return show_sort;
        }

        public void setShow_sort(int show_sort) {
            this.show_sort = show_sort;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public String getSite_code() {
            return site_code;
        }

        public void setSite_code(String site_code) {
            this.site_code = site_code;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getThumbs_up_coefficient() {
            return thumbs_up_coefficient;
        }

        public void setThumbs_up_coefficient(int thumbs_up_coefficient) {
            this.thumbs_up_coefficient = thumbs_up_coefficient;
        }

        public int getThumbs_up_num() {
            return thumbs_up_num;
        }

        public void setThumbs_up_num(int thumbs_up_num) {
            this.thumbs_up_num = thumbs_up_num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns null when the item JSON has no url key; h5url is not consulted.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
