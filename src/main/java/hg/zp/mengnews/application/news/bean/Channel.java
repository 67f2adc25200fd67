package hg.zp.mengnews.application.news.bean;

/** A channel of the cached channel list (columnName.txt): id, name and the page kind (position). */
public class Channel {
    private String id;
    private String name;
    private String position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }
}
