/*
 * Pairs a name with an int tag, both set by the only constructor; the class declares no
 * no-argument constructor.
 */
package hg.zp.mengnews.application.news.bean;

public class Search_Tags {

    public String name;
    public int tag;

    public Search_Tags(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }

}
