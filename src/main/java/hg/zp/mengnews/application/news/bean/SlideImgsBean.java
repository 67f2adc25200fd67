/*
 * Models a slide document as meta plus body: metas gives identifiers and a type, and bodys holds
 * text, URLs, a pre and a next entry, a recommend list and the slides list of imgobj images. The
 * nested types are public and static with public fields and no annotations, so JSON keys bind by
 * the field names as written. Any list or nested object the source lacks stays null.
 */
package hg.zp.mengnews.application.news.bean;

import java.util.List;

public class SlideImgsBean {

    public metas meta;
    public bodys body;

    public static class metas {

        public String documentId;
        public String type;
        public String leibie;
        public String id;
    }

    public static class bodys {

        public String source;
        public String editTime;
        public nexts next;
        public String shareurl;
        public String wwwurl;
        public String url;
        public String text;
        public String title;
        public String cate;
        public String commentsUrl;
        public String documentId;
        public pres pre;
        public List<recommendobj> recommend;
        public List<imgobj> slides;
    }

    public static class nexts {

        public String type;
        public String id;
        public String title;
    }

    public static class recommendobj {
        public String id;
        public String type;
        public String links;
        public String title;
        public String thumbnail;

    }

    public static class pres {

        public String type;
        public String id;
        public String title;
    }

    public static class imgobj {

        public String image;
        public String title;
        public String description;

    }


}
