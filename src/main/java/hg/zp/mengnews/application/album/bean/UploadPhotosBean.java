/*
 * Request body for photo calls; the delete popup fills userId and a one-entry lists whose id
 * carries the target id string.
 */
package hg.zp.mengnews.application.album.bean;

import java.util.List;

public class UploadPhotosBean {
    public String userId;
    public String iPhotoCategoryId;
    public String ids;
    public List<imgsha1bean> lists;

    public static class imgsha1bean {
        public String id;
        public String listImage;
        public String tag;
        public String comment;
        public String mainTitle;
    }
}
