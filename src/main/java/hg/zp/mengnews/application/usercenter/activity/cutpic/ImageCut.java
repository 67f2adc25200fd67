/*
 * Draws a translucent dark mask over the whole view with a clear square cut into it, and copies
 * that square region out as a new bitmap. The square's side is three quarters of the view width,
 * with its left edge at one eighth of the width and its top at one quarter of the height. onClip
 * sets isToCutImage so that onDraw skips the mask, captures the drawing cache, and draws it
 * shifted into a bitmap the size of the square.
 */
package hg.zp.mengnews.application.usercenter.activity.cutpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ImageCut类用于画出一个长宽比为1:1的遮盖层，<br/>
 * 该遮盖层置于被裁切图片上，效果是中间无遮盖，周围有遮盖<br/>
 * <p/>
 */
public class ImageCut extends MyImageView {

    private Paint paint_rect;
    /**
     * Half the crop side. Before onClip uses it, it is recomputed as width*3/8, which overwrites
     * the constructor's 200.
     */
    private int mRadius;
    /**
     * True only inside onClip, so a redraw during capture leaves the mask out.
     */
    private boolean isToCutImage;// 是否裁切的标记
    private Rect r;
    private RectF rf;
    private Xfermode cur_xfermode;


    public ImageCut(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint_rect = new Paint();
        mRadius = 200;
        paint_rect.setAntiAlias(true);
        //PorterDuffXfermode,两个图像显示重叠部分的处理模式,DST_OUT用于在遮盖层上挖出透明区域
        cur_xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        isToCutImage = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 如果正在进行裁切，则跳过绘制遮盖层
        if (isToCutImage)
            return;
        // 遮盖层区域为整个控件
        if (rf == null || rf.isEmpty()) {
            r = new Rect(0, 0, getWidth(), getHeight());
            rf = new RectF(r);
        }
        // 新建图层，以便在遮盖层上挖出中间的透明方形区域
        int sc = canvas.saveLayer(rf, null, Canvas.ALL_SAVE_FLAG);
        paint_rect.setColor(0x99000000);
        canvas.drawRect(r, paint_rect);
        paint_rect.setXfermode(cur_xfermode);
        paint_rect.setColor(Color.WHITE);
        mRadius = getWidth()*3 / 8;
        // For example, a 1080x1600 view gets a square from (135,400) to (945,1210), whose side of
        // 810 equals 2*mRadius.
        canvas.drawRect(getWidth()/8,getHeight()/4, getWidth()*7/8,getWidth()*3/4+getHeight()/4, paint_rect);
        canvas.restoreToCount(sc);
        // Resetting the mode keeps the next onDraw's mask fill from being drawn as DST_OUT.
        paint_rect.setXfermode(null);
    }

    public Bitmap onClip() {
        Paint paint = new Paint();
        isToCutImage = true;
        invalidate();
        // 获取绘制的图像
        setDrawingCacheEnabled(true);
        Bitmap bmp = getDrawingCache();
        // A copy is needed because the cache bitmap is released when caching is disabled on the
        // next line.
        Bitmap mBit = bmp.copy(bmp.getConfig(), false);
        setDrawingCacheEnabled(false);
        mRadius = getWidth() * 3 / 8;
        // With a width of 1080, mRadius is 405, so the result is 810x810.
        Bitmap ret = Bitmap.createBitmap(2 * mRadius, 2 * mRadius,Bitmap.Config.ARGB_8888);// 设置裁切大小
        Canvas canvas = new Canvas(ret);
        // The destination keeps the capture's own width, so nothing is scaled, and only the offset
        // changes. With W=1080, H=1600 and a status bar of 75, the rect starts at (-135, -358), so
        // the output shows view x 135..945 and y 358..1168.
        canvas.drawBitmap(mBit, null,new RectF(-mBit.getWidth() / 2+ mRadius,
                -getHeight() / 2 + mRadius+CutPicActivity.statusBarHeight/2,
                mBit.getWidth()- mBit.getWidth() / 2 + mRadius,
                getHeight() - getHeight() / 2 + CutPicActivity.statusBarHeight/2 + mRadius),
                paint);
        isToCutImage = false;
        return ret;
    }
}
