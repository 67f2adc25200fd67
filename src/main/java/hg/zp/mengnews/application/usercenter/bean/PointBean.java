/*
 * Identifies a points event by user, target and type strings; the one-argument constructor leaves
 * pointType and targetId null.
 */
package hg.zp.mengnews.application.usercenter.bean;

public class PointBean {

    public PointBean(String userId){
        this.userId = userId;
    }

    public PointBean(String pointType, String targetId, String userId) {
        this.pointType = pointType;
        this.targetId = targetId;
        this.userId = userId;
    }

    public String pointType;
    public String targetId;
    public String userId;


    /**
     * The public name field holds the lowercase wire value, which is distinct from the built-in
     * name(): StoryComment.name is "storycommend" while name() returns "StoryComment".
     */
    public enum PointType{
        StoryRead("storyread"),
        BookRead("bookread"),
        StoryComment("storycommend"),
        StoryPraise("storypraise");
        public String name;
        PointType(String name) {
            this.name = name;
        }
    }


}
