/*
 * Plain holder of an item's id, title, image and source tag strings.
 */
package hg.zp.mengnews.application.usercenter.bean;

public class ColBean {

        public String sID;
        public String sTitle;
        public String image;
        public String sfromTag;

}
