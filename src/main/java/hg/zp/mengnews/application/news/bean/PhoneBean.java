/*
 * Holds area and provider codes, each beside its display name, all as Strings.
 */
package hg.zp.mengnews.application.news.bean;

public class PhoneBean {

    public String area;
    public String areaName;
    public String provider;
    public String providerName;
}
