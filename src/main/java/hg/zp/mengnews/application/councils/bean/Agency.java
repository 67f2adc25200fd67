/*
 * Plain data holder for an agency; Gson fills its public string fields.
 */
package hg.zp.mengnews.application.councils.bean;

public class Agency {
    public String id,name,app_id,sort,comment,is_enable;

    public Agency(String id,String name) {
        this.id = id;
        this.name = name;
    }
}
