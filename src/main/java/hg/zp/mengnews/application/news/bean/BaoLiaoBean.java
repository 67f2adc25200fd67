/*
 * Groups two serializable payload types: UpBaoLiaoBean is a submission with type, title, content
 * and user, and it carries a list of Upfile entries, each naming a file by a hash string and a
 * file type.
 */
package hg.zp.mengnews.application.news.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaoLiaoBean {
    public static class UpBaoLiaoBean implements Serializable {
        /**
         * Each new instance starts with "1001" and keeps it unless a caller overwrites it.
         */
        public String appId = "1001";
        public String storyType;
        public String mainTitle;
        public String mainContent;
        public String upUser;
        /**
         * Starts as an empty list, so Upfile entries can be added without a null check.
         */
        public List<Upfile> noteList = new ArrayList<>();
    }

    public static class Upfile implements Serializable {
        public String listFileSha1;
        public String fileType;
        /**
         * Defaults to an empty string, not null, under both constructors.
         */
        public String originalFileName = "";

        public Upfile() {
        }

        public Upfile(String listFileSha1, String fileType) {
            this.listFileSha1 = listFileSha1;
            this.fileType = fileType;
        }

    }
}
