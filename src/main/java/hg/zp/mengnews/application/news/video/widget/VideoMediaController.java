package hg.zp.mengnews.application.news.video.widget;

/**
 * The player's controls. PageType says whether the player fills the screen (EXPAND) or sits in a
 * page (SHRINK).
 */
public class VideoMediaController {
    public enum PageType {
        EXPAND, SHRINK
    }
}
