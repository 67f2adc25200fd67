/*
 * Holds a configuration block and a list of start-image entries behind plain getters and setters,
 * so a JSON mapper or a caller can fill them and read them back. ConfigBean carries scalar
 * settings, and StartImageBean describes one image entry with its link, size and wait time.
 * Nothing here checks or converts values, so a key the source lacks leaves a String null and an
 * int at 0.
 */
package hg.zp.mengnews.application.news.bean;

import java.util.List;

public class ADBean {

    /**
     * Stays null until setConfig is called or a mapper fills it; getConfig returns what was stored
     * and supplies no default.
     */
    private ConfigBean config;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through getStartImage.
     */
    private List<StartImageBean> startImage;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public List<StartImageBean> getStartImage() {
        return startImage;
    }

    public void setStartImage(List<StartImageBean> startImage) {
        this.startImage = startImage;
    }

    public static class ConfigBean {

        private String theme;
        /**
         * blackMode and slideTime are plain ints, so a missing value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int blackMode;
        private int slideTime;
        private String chatServer;
        private String contentStyle;

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getBlackMode() {
            return blackMode;
        }

        public void setBlackMode(int blackMode) {
            this.blackMode = blackMode;
        }

        public int getSlideTime() {
            return slideTime;
        }

        public void setSlideTime(int slideTime) {
            this.slideTime = slideTime;
        }

        public String getChatServer() {
            return chatServer;
        }

        public void setChatServer(String chatServer) {
            this.chatServer = chatServer;
        }

        public String getContentStyle() {
            return contentStyle;
        }

        public void setContentStyle(String contentStyle) {
            this.contentStyle = contentStyle;
        }
    }

    public static class StartImageBean {

        private String adType;
        private int id;
        private String linkUrl;
        private String listImage;
        /**
         * Width and height read as 0 when absent, so any ratio taken from them, such as 0/0, needs
         * a zero check first.
         */
        private int listImageHeight;
        private int listImageWidth;
        private String mainTitle;
        /**
         * An int that reads as 0 when absent; no unit or range is enforced here.
         */
        private int waitTime;

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public int getListImageWidth() {
            return listImageWidth;
        }

        public void setListImageWidth(int listImageWidth) {
            this.listImageWidth = listImageWidth;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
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
    }
}
