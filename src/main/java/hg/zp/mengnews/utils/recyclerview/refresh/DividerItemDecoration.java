package hg.zp.mengnews.utils.recyclerview.refresh;

import android.content.Context;

/**
 * List divider (RecyclerView's DividerItemDecoration: orientation VERTICAL or HORIZONTAL,
 * setDrawable for the line).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
