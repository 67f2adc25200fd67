package hg.zp.mengnews.application.smallvideo.bean;

import java.util.List;

/**
 * The data of a video/getData answer: one page of small videos.
 */
public class SmallVideo {
    private List<TiktokBean> news;

    public List<TiktokBean> getNews() {
        return news;
    }
}
