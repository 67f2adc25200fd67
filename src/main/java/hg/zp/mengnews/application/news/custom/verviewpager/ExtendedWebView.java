/*
 * WebView that reports whether its content can still scroll up or down.
 */
package hg.zp.mengnews.application.news.custom.verviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {
	
	public ExtendedWebView(Context context) {
		super(context);
	}
	
	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean canScrollVertical(int direction) {
		final int offset = computeVerticalScrollOffset();
		final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
		if (range == 0) 
			return false;//不能滚动
		if (direction < 0) {
			return offset > 0;
		} else {
			// Allows one pixel of slack, so with a range of 500 an offset of 499 already counts as
			// the bottom.
			return offset < range - 1;
		}
	}
}
