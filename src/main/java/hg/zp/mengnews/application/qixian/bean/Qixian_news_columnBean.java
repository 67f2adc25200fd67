/*
 * Holds a response made of code, msg and a list of column records, which Gson parses from JSON
 * through the static objectFromData methods. The tree is two levels deep. Each DataBean carries
 * its own style and template settings plus a children list of ChildrenBean. ChildrenBean has the
 * same fields but no children of its own, so any deeper nesting in the JSON is dropped. The field
 * names are the JSON keys and are matched exactly, since a default Gson applies no naming policy.
 * The classes only store values; checking code or walking the tree is left to callers.
 */
package hg.zp.mengnews.application.qixian.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson builds it through the default constructor and then sets fields by reflection. A missing key
 * leaves code at 0 and leaves msg and data at null.
 */
public class Qixian_news_columnBean {

    /**
     * Copied as sent. Nothing here compares it with a success value, so callers decide how to read
     * it before trusting data.
     */
    private int code;
    private String msg;
    /**
     * Null when the key is absent or null, and an empty list for []. Items keep their JSON order.
     */
    private List<DataBean> data;

    /**
     * Creates a fresh Gson on each call, so calls share no state. Null input gives null, and
     * malformed JSON or a value that does not fit a field's type raises JsonSyntaxException.
     */
    public static Qixian_news_columnBean objectFromData(String str) {
        return new Gson().fromJson(str, Qixian_news_columnBean.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One top-level column. ExtendStyleBean and TemplateConfBean are separate classes from
     * ChildrenBean's ExtendStyleBeanX and TemplateConfBeanX even though their fields match, so a
     * value of one type cannot be assigned to a field of the other.
     */
    public static class DataBean {

        private int plate_id;
        private String plate_name;
        private String sub_plate_name;
        private int template_id;
        private String site_code;
        private int pid;
        /**
         * Object fields take their runtime type from the JSON value: String for a string, Double
         * for a number (3 becomes 3.0), a Map for an object, a List for an array, and null for
         * null.
         */
        private Object plate_module_name;
        private Object plate_module_id;
        private int is_show;
        private int sort;
        private String create_time;
        private int is_authorize;
        private int is_other;
        private String other_component;
        /**
         * Null unless the JSON carries an extend_style object for this column.
         */
        private ExtendStyleBean extend_style;
        /**
         * Also Object, so code that expects a String must check with instanceof first, because a
         * number or an object is kept as its own type.
         */
        private Object url;
        /**
         * 0 when the key is missing, which cannot be told apart from a sent 0.
         */
        private int page_size;
        private int is_show_header;
        private int other_plate_id;
        private String icon;
        private String template_name;
        private TemplateConfBean template_conf;
        /**
         * Null when the key is absent. Each item becomes a ChildrenBean, and any children key
         * inside an item is ignored because ChildrenBean has no such field.
         */
        private List<ChildrenBean> children;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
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

        public String getSub_plate_name() {
            return sub_plate_name;
        }

        public void setSub_plate_name(String sub_plate_name) {
            this.sub_plate_name = sub_plate_name;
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

        public Object getPlate_module_name() {
            return plate_module_name;
        }

        public void setPlate_module_name(Object plate_module_name) {
            this.plate_module_name = plate_module_name;
        }

        public Object getPlate_module_id() {
            return plate_module_id;
        }

        public void setPlate_module_id(Object plate_module_id) {
            this.plate_module_id = plate_module_id;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public String getOther_component() {
            return other_component;
        }

        public void setOther_component(String other_component) {
            this.other_component = other_component;
        }

        public ExtendStyleBean getExtend_style() {
            return extend_style;
        }

        public void setExtend_style(ExtendStyleBean extend_style) {
            this.extend_style = extend_style;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getIs_show_header() {
            return is_show_header;
        }

        public void setIs_show_header(int is_show_header) {
            this.is_show_header = is_show_header;
        }

        public int getOther_plate_id() {
            return other_plate_id;
        }

        public void setOther_plate_id(int other_plate_id) {
            this.other_plate_id = other_plate_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
         * Returns the stored list itself, not a copy, so edits through it change this DataBean.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * widthHeight is kept as a single String; nothing here splits or parses it. row is an int,
         * so non-numeric text for row makes the parse fail.
         */
        public static class ExtendStyleBean {

            private int row;
            private String widthHeight;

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

        /**
         * Here limit is an int, so a JSON value of 10 or "10" is read as the number 10, while
         * non-numeric text makes the whole parse fail. QixianVideolist's TemplateConfBean keeps
         * limit as a String instead.
         */
        public static class TemplateConfBean {

            private int limit;
            private String style;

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
         * A second-level column with the same fields as DataBean except children, so the model
         * stops at two levels.
         */
        public static class ChildrenBean {

            private int plate_id;
            private String plate_name;
            private String sub_plate_name;
            private int template_id;
            private String site_code;
            private int pid;
            private Object plate_module_name;
            private Object plate_module_id;
            private int is_show;
            private int sort;
            private String create_time;
            private int is_authorize;
            private int is_other;
            private String other_component;
            /**
             * Uses the X types declared inside this class. Code shared between the two levels
             * cannot pass DataBean's nested types here without copying their values across.
             */
            private ExtendStyleBeanX extend_style;
            private Object url;
            private int page_size;
            private int is_show_header;
            private int other_plate_id;
            private String icon;
            private String template_name;
            private TemplateConfBeanX template_conf;

            /**
             * Parses one child column on its own, with the same null and exception rules as the
             * outer objectFromData.
             */
            public static ChildrenBean objectFromData(String str) {
                return new Gson().fromJson(str, ChildrenBean.class);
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

            public String getSub_plate_name() {
                return sub_plate_name;
            }

            public void setSub_plate_name(String sub_plate_name) {
                this.sub_plate_name = sub_plate_name;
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

            public Object getPlate_module_name() {
                return plate_module_name;
            }

            public void setPlate_module_name(Object plate_module_name) {
                this.plate_module_name = plate_module_name;
            }

            public Object getPlate_module_id() {
                return plate_module_id;
            }

            public void setPlate_module_id(Object plate_module_id) {
                this.plate_module_id = plate_module_id;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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

            public String getOther_component() {
                return other_component;
            }

            public void setOther_component(String other_component) {
                this.other_component = other_component;
            }

            public ExtendStyleBeanX getExtend_style() {
                return extend_style;
            }

            public void setExtend_style(ExtendStyleBeanX extend_style) {
                this.extend_style = extend_style;
            }

            public Object getUrl() {
                return url;
            }

            public void setUrl(Object url) {
                this.url = url;
            }

            public int getPage_size() {
                return page_size;
            }

            public void setPage_size(int page_size) {
                this.page_size = page_size;
            }

            public int getIs_show_header() {
                return is_show_header;
            }

            public void setIs_show_header(int is_show_header) {
                this.is_show_header = is_show_header;
            }

            public int getOther_plate_id() {
                return other_plate_id;
            }

            public void setOther_plate_id(int other_plate_id) {
                this.other_plate_id = other_plate_id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public void setTemplate_name(String template_name) {
                this.template_name = template_name;
            }

            public TemplateConfBeanX getTemplate_conf() {
                return template_conf;
            }

            public void setTemplate_conf(TemplateConfBeanX template_conf) {
                this.template_conf = template_conf;
            }

            /**
             * Has the same shape as ExtendStyleBean, and Gson fills it the same way from the
             * nested extend_style object.
             */
            public static class ExtendStyleBeanX {

                private int row;
                private String widthHeight;

                public static ExtendStyleBeanX objectFromData(String str) {
                    return new Gson().fromJson(str, ExtendStyleBeanX.class);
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

            /**
             * limit is an int, as in DataBean's TemplateConfBean. A value beyond the int range, or
             * non-numeric text, makes the parse throw.
             */
            public static class TemplateConfBeanX {

                private int limit;
                private String style;

                /**
                 * Parses a standalone template_conf object for a child column; missing keys leave
                 * limit at 0 and style at null.
                 */
                public static TemplateConfBeanX objectFromData(String str) {
                    return new Gson().fromJson(str, TemplateConfBeanX.class);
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
        }
    }
}
