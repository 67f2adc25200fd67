package hg.zp.mengnews.application.smallvideo.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical pager of the swipe player; the same pager as the e-paper's.
 */
public class VerticalViewPager extends hg.zp.mengnews.application.news.custom.verviewpager.VerticalViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
