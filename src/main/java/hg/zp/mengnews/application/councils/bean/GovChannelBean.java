/*
 * Plain data holder for a channel; every field is a public string.
 */
package hg.zp.mengnews.application.councils.bean;

public class GovChannelBean {
    public String id,name,gov_category_id,position,Gov_Dept,DeptName,comment,sort,is_show,is_show_slide,is_enable,represent_image,is_headline,is_web_show,slide_count;
}
