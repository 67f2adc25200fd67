package hg.zp.mengnews.application.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 好友分享的相册（Gson 按字段名读取）：封面、标题、标签、时间和相册中的照片。
 */
public class PhotoBean {

    private String list_image;
    private String main_title;
    private String tag;
    private String create_time_format;
    private List<IPhotosBean> iPhotos;

    public String getList_image() { return list_image; }
    public String getMain_title() { return main_title; }
    public String getTag() { return tag; }
    public String getCreate_time_format() { return create_time_format; }
    public List<IPhotosBean> getIPhotos() { return iPhotos; }

    /**
     * 相册中的一张照片，随 Intent 传给 FriendPhotoDetail，所以可序列化。
     */
    public static class IPhotosBean implements Serializable {
        private String list_image;

        public String getList_image() { return list_image; }
    }
}
