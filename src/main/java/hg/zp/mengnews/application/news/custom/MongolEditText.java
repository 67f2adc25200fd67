/*
 * Shows editable text in a bundled font turned a quarter turn, so lines run down the view, and
 * draws its cursor by hand. Each constructor runs init(), which sets the font and the cursor
 * paint. onMeasure measures with width and height swapped. onDraw then draws the cursor and the
 * TextView's own Layout through a canvas whose axes are swapped. getChangeText rewrites certain
 * characters on releases whose major number is below 5, by round-tripping the text through
 * string2Unicode and unicode2String.
 */
package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 做蒙文的输入框，根据运行环境判断是否需要将unicode替换成相应的字符
 */

public class MongolEditText extends EditText {

    //记录光标的三个坐标点（基线坐标，字符的最高坐标，字符的最低坐标）
    private float mCursorBaseY, mCursorAscentY, mCursorBottomY;
    // 光标的x坐标
    private float mCursorX;
    // 光标线条的粗细
    private static final float CURSOR_THICKNESS = 2.0f;
    // 光标画笔
    private Paint cursorPaint = new Paint();

    private boolean mCursorIsVisible;

    /**
     * The Layout draws with this paint, which is the view's own, so the colour and drawable state
     * set on it in onDraw reach the glyphs.
     */
    private TextPaint textPaint;


    public MongolEditText(Context context) {
        super(context);

        init();
    }

    public MongolEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init();
    }

    public MongolEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        init();
    }

    private void init() {

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/HGMWXB_NMBS_MI.ttf");
        if (typeFace != null) {
            this.setTypeface(typeFace);
        }


        mCursorIsVisible = true;

        cursorPaint.setStrokeWidth(CURSOR_THICKNESS);
        cursorPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // 宽高互换测量，用于竖排显示
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Super measured with the specs swapped, so swapping back makes line length the view's
        // height: a super result of 300 by 80 is reported as 80 wide and 300 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());


    }


    @Override
    protected void onDraw(Canvas canvas) {


        textPaint = getPaint();
        // Draw text
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();

        // Net mapping is layout point (x, y) to view point (y, x), a rotation combined with a
        // mirror, so lines run top to bottom and columns left to right.
        canvas.rotate(90);
        canvas.scale(1.0f, -1.0f);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        // Draw cursor
        int cursorOffset = getSelectionStart();
        if (mCursorIsVisible && cursorOffset >= 0) {
            Layout cursorLayout = getLayout();
            int cursorLine = cursorLayout.getLineForOffset(cursorOffset);
            mCursorX = cursorLayout.getPrimaryHorizontal(cursorOffset);
            mCursorBaseY = cursorLayout.getLineBaseline(cursorLine);
            mCursorAscentY = cursorLayout.getLineAscent(cursorLine);
            mCursorBottomY = cursorLayout.getLineBottom(cursorLine);
            // Line ascent is negative, so base plus ascent is the line's top; this stroke at a
            // fixed layout x shows on screen as a short horizontal bar across the column.
            canvas.drawLine(mCursorX, mCursorBottomY, mCursorX, mCursorBaseY + mCursorAscentY, cursorPaint);
        }

        getLayout().draw(canvas);

        canvas.restore();


    }

    /**
     * Only the part of Build.VERSION.RELEASE before the first dot counts, and it must parse as an
     * int: "4.4.2" gives 4, so the text is rewritten, while "10" gives 10 and the text comes back
     * unchanged.
     */
    private String getChangeText(String source) {
        String version = Build.VERSION.RELEASE;
        version = version.split("\\.")[0];
        String changeText = source.toString();
        int versionCode = Integer.parseInt(version);
        // 5.0以下系统将蒙文控制符替换成字体可识别的序列
        if (versionCode < 5) {
            String uniCode = string2Unicode(changeText);
            if (uniCode.contains("\\u180b")) {
                // None of the inserted escapes is one of the five searched for, so the order of
                // these replacements does not change the result.
                uniCode = uniCode.replace("\\u180b", "\\u180a\\u180a\\u180a\\u1820");
            }

            if (uniCode.contains("\\u180c")) {
                uniCode = uniCode.replace("\\u180c", "\\u180a\\u180a\\u180a\\u1821");
            }

            if (uniCode.contains("\\u180d")) {
                uniCode = uniCode.replace("\\u180d", "\\u180a\\u180a\\u180a\\u1822");
            }

            if (uniCode.contains("\\u200d")) {
                uniCode = uniCode.replace("\\u200d", "\\u180a\\u180a\\u180a\\u1823");
            }

            if (uniCode.contains("\\u202f")) {
                uniCode = uniCode.replace("\\u202f", "\\u200c\\u180a\\u1824\\u180a");
            }

            changeText = unicode2String(uniCode);

        }
        return changeText;
    }

    public String unicode2String(String unicode) {

        StringBuffer string = new StringBuffer();

        String[] hex = unicode.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {

            int data = Integer.parseInt(hex[i], 16);

            string.append((char) data);
        }

        return string.toString();
    }

    //字符串转unicode
    public String string2Unicode(String string) {
        if (string == null) {
            string = "";
        }
        StringBuffer unicode = new StringBuffer();
        unicode.setLength(0);
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u");
            String value = Integer.toHexString(c >>> 8);
            if (value.length() == 1) {
                unicode.append("0");
            }
            unicode.append(value);
            value = Integer.toHexString(c & 0xFF);
            if (value.length() == 1) {
                unicode.append("0");
            }
            unicode.append(value);
        }

        return new String(unicode);
    }

}
