/*
 * A test view that draws a pixel ruler along its top and left edges and renders a fixed sample
 * sentence through an ExtendedDynamicLayout wrapped at 300 px. onMeasure places the origin 40 px
 * inside the padding. onDraw draws both axes from that origin, then moves the canvas there so the
 * layout's own (0,0) sits on the ruler's zero.
 */
package com.seldelin.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.seldelin.android.text.ExtendedDynamicLayout;

public class DynamicLayoutTestView extends View {

	/**
	 * Built over the Editable text, so edits to that text reflow this layout.
	 */
	private DynamicLayout layout;
	/**
	 * Set in onMeasure and read by onDraw; a draw before the first measure uses 0,0.
	 */
	private int originX;
	private int originY;

	private Editable text;
	public DynamicLayoutTestView(Context context) {
		super(context);
		initLayout();
	}

	public DynamicLayoutTestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public DynamicLayoutTestView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}
	
	private void initLayout()
	{
		TextPaint tp=new TextPaint();
		tp.setColor(Color.rgb(0x25, 0x29, 0x35));
		tp.setAntiAlias(true);
		tp.setTextSize(32);
		tp.linkColor = Color.BLUE;
		text=(Editable) SpannableStringBuilder.valueOf("Yes! Yes! dasdas dasd asdas das dsa" );
		// Wraps at 300 px with normal alignment, a line spacing multiplier of 1, no extra spacing
		// and no font padding; the 32 text size is in pixels.
		layout=new ExtendedDynamicLayout(text,tp,300,Layout.Alignment.ALIGN_NORMAL,1f,0f,false);
	}




	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p=new Paint();
		p.setColor(Color.DKGRAY);
		p.setAntiAlias(false);
		
		int width=getMeasuredWidth();
		int height=getMeasuredHeight();
		
		//坐标系
		canvas.drawLine(originX, originY, width, originY, p);
		canvas.drawLine(originX, originY, originX, height, p);
		// A tick every 10 px. At multiples of 100 the tick is 7 px and gets a label, e.g. i=200
		// draws "200" 10 px left of the tick and 20 px above the axis; other ticks are 3 px.
		for(int i=10;i<width-10;i+=10)
		{
			if(i%100==0)
			{
				canvas.drawText(i+"", originX+i-10, originY-20, p);
				canvas.drawLine(originX+i, originY, originX+i, originY-7, p);
			}
			else
				canvas.drawLine(originX+i, originY, originX+i, originY-3, p);
		}
		
		// Same scheme down the y axis, with labels 30 px left of the origin.
		for(int i=10;i<height-10;i+=10)
		{
			if(i%100==0)
			{
				canvas.drawText(i+"", originX-30, originY+i+5, p);
				canvas.drawLine(originX, originY+i, originX+7, originY+i, p);
				
			}
			else canvas.drawLine(originX, originY+i, originX+3, originY+i, p);
		}
		
		canvas.save();
		canvas.translate(originX, originY);
		// The null highlight path and paint draw no selection; restore then undoes the
		// translation.
		layout.draw(canvas,null,null,0);
		canvas.restore();
		canvas.save();
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width=getMeasuredWidth();
		int height=getMeasuredHeight();
		originX=40+getPaddingLeft();
		originY=40+getPaddingTop();
		
	}

}
