package hg.zp.mengnews.application.news.bean;

/** A media account of the iMedia list: its id and icon file. */
public class ImediaBean {
    private String id;
    private String list_image;

    public String getId() {
        return id;
    }

    public String getList_image() {
        return list_image;
    }
}
