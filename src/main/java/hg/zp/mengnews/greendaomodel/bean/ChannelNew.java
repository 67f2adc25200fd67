package hg.zp.mengnews.greendaomodel.bean;

import android.util.Log;

/**
 * A news channel (a tab of the home screen), as the channel list sends it (Gson, field names) and
 * as ChannelBiz stores it. position says what kind of page the channel gets ("Recomm", "Location",
 * "Video", "Live", "Paper", "ShortVideo", ...); selected "1" = shown among the user's tabs; sort =
 * the user's order.
 */
public class ChannelNew {
    private String id;
    private String name;
    private String cnName;
    private String position;
    private String selected;
    private int sort;

    public ChannelNew() {
    }

    public ChannelNew(String name) {
        this.name = name;
    }

    public ChannelNew(String name, String id) {
        this.name = name;
        this.id = id;
    }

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

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void printChannel() {
        Log.d("ChannelNew", "id=" + id + " name=" + name + " cnName=" + cnName + " position=" + position
                + " selected=" + selected + " sort=" + sort);
    }
}
