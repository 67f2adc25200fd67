/*
 * Stores one outline entry as five Strings behind getters and setters. Each setter assigns its
 * argument straight to the capitalised field without any check, so any value, null included, is
 * kept and returned as is. No field has a default, so each getter returns null until its setter
 * runs.
 */
package hg.zp.mengnews.application.news.bean;

public class NewsPaperOutline {
    //类别number，名称name，内容xml，图片image,分栏icon
    private String Number;
    private String Name;
    private String Xml;
    private String Image;
    private String Icon;

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getXml() {
        return Xml;
    }

    public void setXml(String xml) {
        Xml = xml;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }
}
