/*
 * Gson maps each JSON object onto these fields by matching field names to keys, so missing keys
 * leave null for strings and lists and 0 for numbers. The fragment parses a JSON array into a list
 * of RongMeiBean. RongMeiAdapter reads mnName and linkLists from each bean. RongMeiItemAdapter
 * reads each LinkListsBean's names, image, link and id.
 */
package hg.zp.mengnews.application.rongmei;

import com.google.gson.Gson;

import java.util.List;

public class RongMeiBean {

    private String id;
    private String mnName;
    private String name;
    /**
     * Null when the JSON has no linkLists key; RongMeiItemAdapter then reports zero items.
     */
    private List<LinkListsBean> linkLists;

    /**
     * Parses a single JSON object, not an array, with a new Gson instance on each call.
     */
    public static RongMeiBean objectFromData(String str) {

        return new Gson().fromJson(str, RongMeiBean.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMnName() {
        return mnName;
    }

    public void setMnName(String mnName) {
        this.mnName = mnName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LinkListsBean> getLinkLists() {
        return linkLists;
    }

    public void setLinkLists(List<LinkListsBean> linkLists) {
        this.linkLists = linkLists;
    }

    /**
     * One cell in a group's horizontal strip. An empty linkUrl makes a tap open the department
     * screen with this id; otherwise the tap opens the URL.
     */
    public static class LinkListsBean {

        /**
         * A long here; RongMeiItemAdapter turns it into a string extra, so an id of 42 is sent as
         * "42".
         */
        private long id;
        private String linkUrl;
        private String listImage;
        private int listImageHeight;
        private int listImageWidth;
        private String mnName;
        private String name;

        /**
         * Same single-object parsing as the outer class, typed for one link entry.
         */
        public static LinkListsBean objectFromData(String str) {

            return new Gson().fromJson(str, LinkListsBean.class);
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getListImage() {
            return listImage;
        }

        public void setListImage(String listImage) {
            this.listImage = listImage;
        }

        public int getListImageHeight() {
            return listImageHeight;
        }

        public void setListImageHeight(int listImageHeight) {
            this.listImageHeight = listImageHeight;
        }

        public int getListImageWidth() {
            return listImageWidth;
        }

        public void setListImageWidth(int listImageWidth) {
            this.listImageWidth = listImageWidth;
        }

        public String getMnName() {
            return mnName;
        }

        public void setMnName(String mnName) {
            this.mnName = mnName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
