/*
 * Maps an id, a paper id and a formatted publish date, with paperId and publishDateFormat bound
 * through JSONField.
 */
package hg.zp.mengnews.application.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PaperDateBean {

    public String id;
    @JSONField(name = "paperId")
    public String paper_id;
    @JSONField(name = "publishDateFormat")
    public String publish_date_formate;
}
