package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MongolTitleTextView extends TextView {


    private Paint cursorPaint = new Paint();

    private static final float CURSOR_THICKNESS = 2f;

    //畫筆
    private TextPaint textPaint;

    private float mCursorX;
    private float mCursorBottomY;
    private float mCursorAscentY;
    private float mCursorBaseY;

    private boolean mCursorIsVisible;

    public MongolTitleTextView(Context context) {
        super(context);
        init();
    }

    public MongolTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MongolTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The font asset is loaded again in every constructor. The null check means the default
        // typeface stays if no font comes back.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HGMWXB_NMBS_MI.ttf");
        if (typeface != null) {
            setTypeface(typeface);
        }
        mCursorIsVisible = true;
        cursorPaint.setStrokeWidth(CURSOR_THICKNESS);
        cursorPaint.setColor(Color.BLACK);
    }

    /**
     * 竖版--将高宽置换--左右结构
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two specs are passed swapped, so the parent's height limit bounds line length and
        // its width limit bounds the stack of lines. The measured size is then swapped back so the
        // view fills the rotated box.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * 竖版--画布选择--左右结构
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘字
        textPaint = getPaint();
        // The paint gets the current text color and drawable state because Layout.draw reads
        // colors straight from this paint.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        // Together these four steps map a layout point (x, y) to screen (y, x). For example, a
        // point 10 px along the first line at (10, 0) lands at (0, 10), 10 px down the leftmost
        // column, so each later line sits further right.
        canvas.translate(getWidth(), 0);
        canvas.rotate(90);
        canvas.translate(0, getWidth());
        canvas.scale(1, -1);
        // Applied in layout space after the flip, so the left padding pushes text down and the top
        // padding pushes it right.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Clips to the view height along each line and to maxLines lines across. For example, font
        // spacing 20, multiplier 1.0, extra 0 and maxLines 2 give 40 px, which cuts off a third
        // line.
        canvas.clipRect(0, 0, getHeight(), (getPaint().getFontSpacing() * getLineSpacingMultiplier() + getLineSpacingExtra()) * getMaxLines());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Rewrites only when the first character of the release string parses to a digit below 5;
     * otherwise it returns the text unchanged. It encodes to escapes, swaps each of five fixed
     * escape codes for a longer fixed sequence, and decodes again, so the result can be longer
     * than the input.
     */
    private String getChangeText(String s){
        //版本号
        String v = Build.VERSION.RELEASE.substring(0, 1);
        String changeText = s.toString();
        if(Integer.parseInt(v)<5){
            String sText = string2Unicode(changeText);
            //元音标准转1158
            if(sText.contains("\\u180b")){
                sText = sText.replace("\\u180b", "\\u180a\\u180a\\u180a\\u1820");
            }
            if(sText.contains("\\u180c")){
                sText = sText.replace("\\u180c", "\\u180a\\u180a\\u180a\\u1821");
            }
            if(sText.contains("\\u180d")){
                sText = sText.replace("\\u180d", "\\u180a\\u180a\\u180a\\u1822");
            }
            if(sText.contains("\\u200d")){
                sText = sText.replace("\\u200d", "\\u180a\\u180a\\u180a\\u1823");
            }
            if(sText.contains("\\u202f")){
                sText = sText.replace("\\u202f", "\\u200c\\u180a\\u1824\\u180a");
            }
            changeText = unicode2String(sText);
        }
        return changeText;
    }
    // String转Unicode
    public String convert(String utfString) {
        StringBuffer unicode = new StringBuffer(1000);
        if (utfString == null) {
            utfString = "";
        }
        unicode.setLength(0);
        for (int i = 0; i < utfString.length(); i++) {
            char c = utfString.charAt(i);
            unicode.append("\\u");
            String hex = Integer.toHexString(c >>> 8); // 取出高8位
            if (hex.length() == 1)
                unicode.append("0");
            unicode.append(hex);
            hex = Integer.toHexString(c & 0xFF); // 底8位
            if (hex.length() == 1)
                unicode.append("0");
            unicode.append(hex);
        }
        return new String(unicode);
    }
    // Unicode转String
    public String unicode2String(String dataStr) {
        StringBuffer sb = new StringBuffer();
        String[] a = dataStr.split("\\\\u");
        //a[0]值为空,i值从1开始
        for (int i = 1; i < a.length; i++) {
            char decodedChar = (char) Integer.parseInt(a[i], 16);
            sb.append(decodedChar);
        }
        return sb.toString();
    }

    // String转Unicode
    public String string2Unicode(String str) {
        // Uses the same encoding as convert; this is the one getChangeText calls.
        StringBuffer unicode = new StringBuffer();

        if (str == null) {
            str = "";
        }

        unicode.setLength(0);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            unicode.append("\\u");
            String hex = Integer.toHexString(c >>> 8); // 取出高8位
            if (hex.length() == 1) {
                unicode.append("0");
            }

            unicode.append(hex);

            hex = Integer.toHexString(c & 0xFF); // 底8位
            if (hex.length() == 1) {
                unicode.append("0");
            }

            unicode.append(hex);
        }
        return new String(unicode);
    }
}
