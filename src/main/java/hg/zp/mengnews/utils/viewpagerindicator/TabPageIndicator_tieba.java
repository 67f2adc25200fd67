package hg.zp.mengnews.utils.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab row of the forum, book and encyclopedia screens: the same indicator as the departments'.
 */
public class TabPageIndicator_tieba extends TabPageIndicator_councils {

    public TabPageIndicator_tieba(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
