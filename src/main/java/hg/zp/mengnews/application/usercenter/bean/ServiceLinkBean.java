/*
 * One service link; fastjson maps the JSON keys listImage and linkUrl onto the snake_case fields.
 */
package hg.zp.mengnews.application.usercenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ServiceLinkBean {

    public String id;
    public String name;
    public String comment;
    public String link_type_id;
    public String is_enable;
    @JSONField(name = "listImage")
    public String list_image;
    @JSONField(name = "linkUrl")
    public String link_url;

}
