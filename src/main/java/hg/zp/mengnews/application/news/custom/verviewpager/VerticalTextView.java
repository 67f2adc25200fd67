/*
 * TextView turned a quarter turn: it measures and lays out with width and height swapped, then
 * rotates the canvas so the text runs along the long side.
 */
package hg.zp.mengnews.application.news.custom.verviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** 
 * Vertical text view. With bottom gravity the text reads bottom-up,
 * otherwise it reads top-down.
 */
public class VerticalTextView extends TextView {

	final boolean topDown;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Bottom gravity is swapped for top while the horizontal part is kept; topDown records
		// which way the text turns.
		final int gravity = getGravity();
		if (Gravity.isVertical(gravity)
				&& (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
					| Gravity.TOP);
			topDown = false;
		} else
			topDown = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Swapping the specs and then the results gives a view whose height fits the text's
		// unrotated width.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// Keeps the top-left corner but swaps the sides, e.g. frame 0,0,100,40 becomes 0,0,40,100.
		return super.setFrame(l, t, l + (b - t), t + (r - l));
	}

	@Override
	public void draw(Canvas canvas) {
		if (topDown) {
			// Shifting before rotating brings the turned content back inside the view's bounds.
			canvas.translate(getHeight(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getWidth());
			canvas.rotate(-90);
		}
		// Clips to the view's bounds in the rotated
		// coordinates.
		canvas.clipRect(0, 0, getWidth(), getHeight());
		super.draw(canvas);
	}
}
