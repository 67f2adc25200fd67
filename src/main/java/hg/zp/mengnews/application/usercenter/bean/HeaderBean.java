/*
 * Holds an app id, head image and user name as public strings.
 */
package hg.zp.mengnews.application.usercenter.bean;

public class HeaderBean {
    public String appId;
    public String headImage;
    public String userName;


}
