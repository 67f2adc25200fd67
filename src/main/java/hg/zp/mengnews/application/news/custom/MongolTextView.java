/*
 * Shows text in a bundled font turned a quarter turn so lines run down the view, with optional red
 * highlighting of comma-separated keywords. init() sets the font, onMeasure swaps the width and
 * height specs, and onDraw draws the TextView's own Layout through a swapped-axis canvas clipped
 * to getMaxLines() line heights. Any exception from clipping or drawing is discarded. Plain
 * setText flattens non-empty text to a String, while setText(text, keywords) installs
 * highLightText's spans past that override. The static getChangeText, string2Unicode and
 * unicode2String rewrite certain characters on releases whose major number is below 5.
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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 竖排显示蒙文的TextView
 */


public class MongolTextView extends TextView {

    //记录光标的三个坐标点（基线坐标，字符的最高坐标，字符的最低坐标）
    private float mCursorBaseY, mCursorAscentY, mCursorBottomY;
    // 光标的x坐标
    private float mCursorX;
    //光标线条的粗细
    private static final float CURSOR_THICKNESS = 2.0f;
    // 光标画笔
    private Paint cursorPaint = new Paint();

    private boolean mCursorIsVisible;

    private TextPaint textPaint;


    public MongolTextView(Context context) {
        super(context);

        init();
    }

    public MongolTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init();
    }

    public MongolTextView(Context context, AttributeSet attributeSet, int defStyle) {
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
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());


    }

    @Override
    protected void onDraw(Canvas canvas) {


        textPaint = getPaint();
        // Draw text
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();

        // With the padding shift applied first, a point (x, y) goes to (x, -y), then (x, w - y),
        // then is rotated to (y - w, x) and shifted to (y, x); the two width shifts cancel,
        // leaving a plain swap of axes.
        canvas.translate(getWidth(), 0);
        canvas.rotate(90);
        canvas.translate(0, getWidth());
        canvas.scale(1.0f, -1.0f);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        // If clipping or drawing throws, the exception is discarded and restore() below still
        // runs, so the canvas stays balanced for the rest of the frame.
        try {

            // With font spacing 30, multiplier 1.2, extra 4 and at most 2 lines, the band is (36 +
            // 4) × 2 = 80 wide, so a third column would be cut off.
            canvas.clipRect(0, 0, getHeight(), (getPaint().getFontSpacing() * getLineSpacingMultiplier() + getLineSpacingExtra()) * getMaxLines());
            getLayout().draw(canvas);
        }catch (Exception e){
        }

        canvas.restore();


    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Non-empty text is flattened with toString(), so any spans it carries are dropped; null
        // or empty text is passed on as is.
        CharSequence result = !TextUtils.isEmpty(text)?text.toString():text;
        super.setText(result, type);
    }

    public static String getChangeText(String source) {

        String version = Build.VERSION.RELEASE;
        version = version.split("\\.")[0];
        String changeText = source.toString();
        int versionCode = Integer.parseInt(version);
        // 5.0以下系统将蒙文控制符替换成字体可识别的序列
        if (versionCode < 5) {
            String uniCode = string2Unicode(changeText);

            // Escapes are fixed at six characters each and backslashes start only escapes, so each
            // contains/replace pair acts on whole characters.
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

    public void setText(CharSequence text, String keywords) {


        // Null or empty text becomes null, which highLightText turns into an empty builder;
        // calling super.setText skips this class's override, which would otherwise flatten the
        // highlight spans back to a plain String.
        super.setText(highLightText(!TextUtils.isEmpty(text)?text.toString():null, keywords), BufferType.EDITABLE);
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
        // Trailing empty entries are dropped by split, so "a,b," works, and empty entries inside
        // the list, as in "a,,b", are skipped.
        String[] subKeywords = keywords.split(",");
        for (String temp : subKeywords) {
            if (temp.equals("")) {
                continue;
            }
            // quote keeps characters like "." literal, and \b demands word edges: with "cd" in
            // "abcd cd", only the match at 5–7 is coloured, not the "cd" ending "abcd".
            Pattern pattern = Pattern.compile("\\b" + Pattern.quote(temp) + "\\b");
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
