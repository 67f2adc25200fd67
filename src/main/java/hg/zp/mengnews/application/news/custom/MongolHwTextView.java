/*
 * Shows text in a bundled font turned a quarter turn so lines run down the view, with optional red
 * highlighting of comma-separated keywords. Constructors run init() to set the font, and onMeasure
 * swaps the width and height specs. onDraw draws the TextView's own Layout through a rotated,
 * mirrored canvas clipped to a band getMaxLines() line heights wide. setText(text, keywords)
 * builds highlights with highLightText and stores them as an editable buffer. The static
 * getChangeText, string2Unicode and unicode2String rewrite certain characters on releases whose
 * major number is below 5.
 */
package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 竖排显示蒙文的TextView
 */

public class MongolHwTextView extends TextView {

    //记录光标的三个坐标点（基线坐标，字符的最高坐标，字符的最低坐标）
    private float mCursorBaseY, mCursorAscentY, mCursorBottomY;
    //光标的x坐标
    private float mCursorX;
    //光标线条的粗细
    private static final float CURSOR_THICKNESS = 2.0f;
    // 光标画笔
    private Paint cursorPaint = new Paint();

    private boolean mCursorIsVisible;

    private TextPaint textPaint;


    public MongolHwTextView(Context context) {
        super(context);

        init();
    }

    public MongolHwTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init();
    }

    public MongolHwTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        init();
    }

    private void init() {

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/HGMWHWT_NMBS_MI.ttf");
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
        // The parent's height limit bounds line length; super's measured width then becomes the
        // view's height, and its height becomes the view's width.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        textPaint = getPaint();
        // Draw text
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();

        // After the padding shift, a point (x, y) is scaled to (x, -y), shifted to (x, w - y),
        // rotated to (y - w, x) and shifted to (y, x); the two getWidth() shifts cancel, so lines
        // run top to bottom and columns left to right.
        canvas.translate(getWidth(), 0);
        canvas.rotate(90);
        canvas.translate(0, getWidth());
        canvas.scale(1.0f, -1.0f);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // The clip's extent across columns is one line height times getMaxLines(): with font
        // spacing 40, multiplier 1, extra 0 and 3 lines it is 120, so only the first three columns
        // show, each getHeight() long.
        canvas.clipRect(0, 0, getHeight(), (getPaint().getFontSpacing() * getLineSpacingMultiplier() + getLineSpacingExtra()) * getMaxLines());

        getLayout().draw(canvas);

        canvas.restore();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public static String getChangeText(String source) {
        String version = Build.VERSION.RELEASE;
        version = version.split("\\.")[0];
        String changeText = source.toString();
        int versionCode = Integer.parseInt(version);
        // 5.0以下系统将蒙文控制符替换成字体可识别的序列
        if (versionCode < 5) {
            String uniCode = string2Unicode(changeText);

            // Inserted escapes are never among those searched for, so these five replacements do
            // not depend on their order.
            if (uniCode.contains("\\u180b")) {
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

    public static String unicode2String(String unicode) {

        StringBuffer string = new StringBuffer();

        String[] hex = unicode.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {

            // Each piece after the first must be exactly the hex of one char, as string2Unicode
            // writes it; starting at 1 skips the empty piece before the first backslash-u.
            int data = Integer.parseInt(hex[i], 16);
            string.append((char) data);

        }
        return string.toString();
    }

    //字符串转unicode
    public static String string2Unicode(String string) {
        if (string == null) {
            string = "";
        }
        StringBuffer unicode = new StringBuffer();
        unicode.setLength(0);
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);//从字符串中取出每一个字符
            unicode.append("\\u");   //转换为unicode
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

    /**
     * text must be non-null, since toString() is called on it; any spans it carried are replaced
     * by the keyword highlights, and EDITABLE makes the view keep an editable buffer.
     */
    public void setText(CharSequence text, String keywords) {

        super.setText(highLightText(text.toString(), keywords), BufferType.EDITABLE);
    }

    //设置高亮
    public SpannableStringBuilder highLightText(String search, String keywords) {

        if (search == null || search.isEmpty()) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder s = new SpannableStringBuilder(search);
        if (keywords == null || keywords.isEmpty()) {
            return s;
        }
        // Entries are comma-separated. Trailing empty entries are dropped by split, so "a,b,"
        // works. An empty entry in the middle, as in "a,,b", is skipped and later keywords
        // still get highlighted.
        String[] subKeywords = keywords.split(",");
        for (String temp : subKeywords) {
            if (temp.equals("")) {
                continue;
            }

            // \b limits matches to whole words and quote makes the keyword literal: in "ab abc cd"
            // with "ab,cd", spans land on 0–2 and 7–9, not on the "ab" inside "abc".
            Pattern pattern = Pattern.compile("\\b" + Pattern.quote(temp) + "\\b");
            // INCLUSIVE_INCLUSIVE means text inserted at either edge of a match joins its red
            // span.
            Matcher matcher = pattern.matcher(search);

            // 循环所有片段
            while (matcher.find()) {
                // 添加当前匹配到的高亮
                s.setSpan(new ForegroundColorSpan(Color.RED), matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return s;
    }


}
