package com.seldelin.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Debug view that draws an HTML text (images fetched through UrlImageGetter) as one StaticLayout
 * wrapped to the view's width.
 */
public class StaticLayoutTestView extends View {
	private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	private CharSequence text = "";

	public StaticLayoutTestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(32);
	}

	public void setHtml(String html) {
		text = Html.fromHtml(html, new UrlImageGetter(this), null);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width <= 0) return;
		canvas.translate(getPaddingLeft(), getPaddingTop());
		new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).draw(canvas);
	}
}
