/*
 * Service group deserialized by fastjson, with mnName mapped to name_nm and each group holding its
 * list of ServiceLinkBean entries.
 */
package hg.zp.mengnews.application.usercenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class SscServiceBean {

    public int id;
    public String name;
    @JSONField(name = "mnName")
    public String name_nm;
    public String comment;
    public int app_id;
    /**
     * Boxed Boolean, so it stays null rather than false when the key is absent.
     */
    public Boolean is_enable;
    public int sort;
    public ArrayList<ServiceLinkBean> linkLists;

}
