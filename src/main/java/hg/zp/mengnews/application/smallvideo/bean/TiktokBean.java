package hg.zp.mengnews.application.smallvideo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One small video of video/getData (also the items of a news row of small videos). Serializable,
 * because the list travels to TikTokActivity as an intent extra. Public fields, so that fastjson,
 * which reads the news row, fills them as Gson does.
 */
public class TiktokBean implements Serializable {
    public String id;
    public String mainTitle;
    public String listImage;
    public List<StoryAttachmentsBean> storyAttachments;

    public String getId() {
        return id;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getListImage() {
        return listImage;
    }

    public List<StoryAttachmentsBean> getStoryAttachments() {
        return storyAttachments;
    }

    /**
     * The video file of a story: listFileSha1640 names the 640 px encoding, listFileSha1 the
     * original one.
     */
    public static class StoryAttachmentsBean implements Serializable {
        public String listFileSha1;
        public String listFileSha1640;

        public String getListFileSha1() {
            return listFileSha1;
        }

        public String getListFileSha1640() {
            return listFileSha1640;
        }
    }
}
