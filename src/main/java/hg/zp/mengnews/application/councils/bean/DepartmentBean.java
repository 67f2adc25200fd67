/*
 * Serializable data holder for one department, with every field kept as a string.
 */
package hg.zp.mengnews.application.councils.bean;

import java.io.Serializable;

public class DepartmentBean implements Serializable {
    public String id,name,area_id,gov_category_id,sort,head_image,is_recommend,is_enable,order_count;
}
