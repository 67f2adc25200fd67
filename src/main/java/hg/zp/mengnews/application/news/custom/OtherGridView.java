/*
 * A GridView that asks for as much height as its rows need, so all items are laid out at once
 * instead of scrolling inside the grid.
 */
package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //高度不受限，显示全部条目
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // AT_MOST with a very large size lets the rows set the height. The size is shifted right
        // by two because MeasureSpec keeps the mode in the top two bits.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
