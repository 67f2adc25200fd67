/*
 * Flat holder for one post's detail, with its replies as List_TieBa.Posting items; it has no
 * annotations, so no field name is remapped, and pass is a real boolean.
 */
package hg.zp.mengnews.application.tieba.bean;

import hg.zp.mengnews.application.news.bean.RegBean;

import java.util.List;

public class TieContentBean {
    public List<List_TieBa.Posting> postings;
    public String createTimeFormat;
    public String postBarName;
    public String mainTitle;
    public String parentId;
    public String tag;
    public String mainContent;
    public RegBean users;
    public String id;
    public String shareScope;
    public String listImage;
    public String shareTitle;
    public String userId;
    public String isEnable;
    public String types;
    public boolean pass;
    public String postbarId;
    public String userName;
    public String storyId;
    public String comment;
}
