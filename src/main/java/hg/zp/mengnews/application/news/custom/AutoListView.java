package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that refreshes when pulled and loads more at its end: the XListView, with the listener
 * types its users implement.
 */
public class AutoListView extends XListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public AutoListView(Context context) {
        super(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
