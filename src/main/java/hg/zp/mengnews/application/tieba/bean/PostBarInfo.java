/*
 * One forum entry in the forum list; Fragment_Bar_List passes its id as bar_id when the entry is
 * tapped.
 */
package hg.zp.mengnews.application.tieba.bean;

import com.alibaba.fastjson.annotation.JSONField;

import hg.zp.mengnews.application.news.bean.RegBean;

import java.io.Serializable;

public class PostBarInfo implements Serializable{
    public String id;
    @JSONField(name = "listImage")
    public String list_image;
    @JSONField(name = "shareTitle")
    public String share_title;
    @JSONField(name = "mainTitle")
    public String main_title;
    @JSONField(name = "mainContent")
    public String main_content;
    /**
     * Has no JSONField annotation, so it binds by its own field name, is_recomm.
     */
    public String is_recomm;
    @JSONField(name = "createTime")
    public String create_time;
    @JSONField(name = "userId")
    public String user_id;
    @JSONField(name = "isEnable")
    public String is_enable;
    public RegBean createUser;
    public String types;
}
