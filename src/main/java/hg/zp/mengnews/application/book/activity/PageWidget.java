package hg.zp.mengnews.application.book.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a page and turns it: while a finger drags, the current page slides off the side it was taken
 * from (a touch on the left half turns back) and uncovers the next one; on release the next page stays.
 */
public class PageWidget extends View {
	private Bitmap current, next;
	private float downX, dx;
	private boolean dragging;
	private boolean toRight;

	public PageWidget(Context context) {
		super(context);
	}

	public void setBitmaps(Bitmap current, Bitmap next) {
		this.current = current;
		this.next = next;
		invalidate();
	}

	public void abortAnimation() {
		dragging = false;
		dx = 0;
	}

	/** Where the turn starts: the left half of the page turns back. */
	public void calcCornerXY(float x, float y) {
		downX = x;
		toRight = x < getWidth() / 2f;
	}

	public boolean DragToRight() {
		return toRight;
	}

	public boolean doTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragging = true;
				dx = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				dx = e.getX() - downX;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				dx = 0;
				current = next;
				break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (current == null) return;
		if (!dragging || next == null || next == current) {
			canvas.drawBitmap(current, 0, 0, null);
			return;
		}
		canvas.drawBitmap(next, 0, 0, null);
		float shift = toRight ? Math.max(0, dx) : Math.min(0, dx);
		canvas.drawBitmap(current, shift, 0, null);
	}
}
