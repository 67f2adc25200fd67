/*
 * Pairs a name with a code, both Strings that start null.
 */
package hg.zp.mengnews.application.news.bean;

public class LocalPaperNamesBean {
    public String name;
    public String code;
}
