package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A list of adapter items laid out side by side and scrolled sideways (the e-paper's dates and
 * city papers); a tap on an item goes to the OnItemClickListener.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every item stays fully readable, not only the centred one.
        setUnselectedAlpha(1f);
    }
}
