/*
 * Draws candidates side by side along x, each wrapped by WrappedTextLayout to a common wrap width,
 * and scales all the content so that the longest unbreakable segment fits the available height.
 * Only onMeasure sets wrapWidth and scale, which onDraw and onTouchEvent rely on; it also sizes
 * the view to the scaled total extent. onDraw recomputes each item's offset and extent, hit-tests
 * touchX, draws highlight, hint and text, then separator lines. onTouchEvent divides the touch x
 * by scale, and the next onDraw turns it into pressedIndex for onCandidatePicked.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.seldelin.android.text.WrappedTextLayout;
import com.seldelin.ime.Candidate;
import com.seldelin.softkeyboard.R;

import java.util.ArrayList;
import java.util.List;

abstract public class VerticalCandidateView extends CandidateViewBase {

    /**
     * Static, so every instance shares one value, and each constructor overwrites it with the
     * candidate_item_gap dimension.
     */
    private static int itemGap = 10;
    /**
     * Shared placeholder that items points to after setCandidates receives null or an empty list.
     */
    private static final List emptyList = new ArrayList();

    private List items;

    /**
     * touchX is in unscaled content units, taken from the touch x divided by scale, or -1 when no
     * touch is active; pressedIndex is set by onDraw's hit test.
     */
    private int touchX = -1, pressedIndex;
    private Drawable selectedDrawable;

    /**
     * Starts with 120 slots and setCandidates grows them for longer lists. Despite the names,
     * these are offsets and extents along x.
     */
    private int[] itemHeights = new int[120], itemOffsets = new int[120]; // item extent in pixels
    private String inputText;

    private Rect padding;
    private int normalColor;
    private int yinmaColor;
    private int oovColor;
    private Typeface fontTypeface;
    private TextPaint textPaint;


    private Typeface hintTypeface;

    private TextPaint hintPaint;
    private int hintTextSize;
    private int hintColor;
    /**
     * Never reassigned, so it stays true; the hint conditions still check it.
     */
    private Boolean showHints = true;

    /**
     * Holds setCandidates' third argument rather than gesture state; when true, no hint rows are
     * measured or drawn.
     */
    private boolean scrolling;
    /**
     * Sum of the unscaled item extents from the last onDraw; it is the scroll range and the limit
     * for the scroll listener's clamp.
     */
    int contentLength;

    private GestureDetector gestureDetector;

    /**
     * Width in unscaled units that text is wrapped to: the larger of the longest unbreakable
     * segment and the available height, set by onMeasure.
     */
    private  float wrapWidth;
    /**
     * Drawing scale between 0.5 and 1, set by onMeasure; it is 0 until the first measure.
     */
    private float scale;

    public
    VerticalCandidateView(Context context) {
        super(context);

        Resources res = context.getResources();

        this.selectedDrawable = context.getResources().getDrawable(R.drawable.candidate_selected_drawable);
        this.selectedDrawable.setState(new int[]{
                android.R.attr.state_enabled, android.R.attr.state_focused,
                android.R.attr.state_window_focused, android.R.attr.state_pressed});

        setBackgroundColor(res.getColor(R.color.candidate_background));

        VerticalCandidateView.itemGap = (int) context.getResources().getDimension(R.dimen.candidate_item_gap);

        normalColor = res.getColor(R.color.candidate_normal);
        yinmaColor = res.getColor(R.color.candidate_yinma);
        oovColor = res.getColor(R.color.candidate_oov);
        res.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        fontTypeface = Typeface.createFromAsset(getResources().getAssets(), "ime/fonts/MQG8103.ttf");
        textPaint = new TextPaint();
        textPaint.setColor(normalColor);
        textPaint.setTypeface(fontTypeface);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.candidate_font_height));
        textPaint.setStrokeWidth(0);

        hintTypeface = Typeface.createFromAsset(getResources().getAssets(), "ime/fonts/Roboto-Regular.ttf");
        hintColor = res.getColor(R.color.candidate_normal);
        hintTextSize = res.getDimensionPixelSize(R.dimen.candidate_hx_text_size);
        res.getColor(R.color.danger);

        hintPaint = new TextPaint();
        hintPaint.setColor(hintColor);
        hintPaint.setTypeface(hintTypeface);
        hintPaint.setAntiAlias(true);
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setStrokeWidth(0);


        // The listener keeps this view so it can scroll it directly.
        this.gestureDetector = new GestureDetector(new VerticalScrollListener(this));
        setHorizontalFadingEdgeEnabled(false);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    private void clearTouch() {
        this.touchX = -1;
        invalidate();
    }

    @Override
    public final void setCandidates(List list, String inputText, boolean fuzzy) {
        this.items = emptyList;
        this.touchX = -1;
        this.pressedIndex = -1;
        this.invalidate();
        this.inputText = inputText;
        this.scrolling = fuzzy;
        if (list != null)
            this.items = new ArrayList(list);
        if (list == null || list.size() == 0)
            this.items = emptyList;
        if (this.items.size() > this.itemHeights.length) {
            this.itemHeights = new int[this.items.size()];
            this.itemOffsets = new int[this.items.size()];
        }
        ((HorizontalScrollView) this.getParent()).setScrollX(0);

        // onDraw returns at once for a null canvas, so this call computes nothing; offsets and
        // contentLength are refreshed on the next real draw.
        onDraw(null);

        scrollTo(0, 0);

        this.invalidate();
        this.requestLayout();
    }


    @Override
    public int computeHorizontalScrollRange() {
        return this.contentLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null)
            super.onDraw(canvas);

        if (canvas == null)
            return;

        this.contentLength = 0;

        if (this.items == null) return;

        if (this.padding == null) {
            this.padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null)
                getBackground().getPadding(this.padding);
        }

        int count = this.items.size();

        // Available height inside the vertical padding; drawing is skipped only when it is
        // negative.
        int maxItemsHeight = getMeasuredHeight() - mPaddingBottom - mPaddingTop;
        if(maxItemsHeight<0){
            return;
        }


        Rect r = this.padding;

        final TextPaint paint = this.textPaint;

        int touchX = this.touchX;

        // x is the fixed start on the cross axis (the top padding) and y is the running offset
        // along the view's x axis.
        int x=mPaddingTop;
        int y=0;

        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.GRAY);



        canvas.save();
        // Items are laid out in unscaled units and scaled as a whole, so the stored offsets and
        // contentLength are unscaled too.
        canvas.scale(scale,scale);

        for (int i = 0; i < count; i++) {
            Candidate candidate = (Candidate) this.items.get(i);
            String text = candidate.getText();
            // Every item wraps to the same wrapWidth, and the layout's height is used as the
            // item's extent along x.
            int string_width=(int)this.wrapWidth;

            WrappedTextLayout paintSl=new WrappedTextLayout(text, paint, string_width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            int wordRows = paintSl.getHeight();

            int string_height = wordRows;
            // Extent plus the gap on both sides; e.g. a layout height of 40 with a gap of 10 gives
            // 60, and a 20-unit hint layout makes it 80.
            int wordHeight_outLine = string_height + (VerticalCandidateView.itemGap << 1);

            int string_height_desc =0;

            Boolean desc = false;
            WrappedTextLayout si=null;

            // The hint needs hints enabled, a false third setCandidates argument, a fuzzy match,
            // and a source that differs from the input once lowercased with colons removed.
            String code = candidate.getSource().toLowerCase().replace(":", "");
            if (showHints && !scrolling && !inputText.equals(code) && candidate.fuzzyMatch) {
                desc = true;
                TextPaint descPaint=(TextPaint)hintPaint;
                si = new WrappedTextLayout(candidate.highlighted,descPaint,(int)wrapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                int desc_rows = si.getHeight();
                string_height_desc = desc_rows;
                wordHeight_outLine += string_height_desc;
            }

            float textY = VerticalCandidateView.itemGap;

            this.itemOffsets[i] = y;
            this.itemHeights[i] = wordHeight_outLine;
            paint.setColor(this.normalColor);
            if (touchX >= y && touchX < y   + wordHeight_outLine) {
                // The highlight spans the item's extent along x and runs from the background's top
                // padding to wrapWidth on the other axis.
                canvas.translate(y, x);
                this.selectedDrawable.setBounds(0, r.top, wordHeight_outLine, (int)wrapWidth);
                this.selectedDrawable.draw(canvas);
                canvas.translate(-y, -x);
                this.pressedIndex = i;
            }

            if (desc) {
                canvas.save();
                // The hint sits after the main text along x: item offset, plus gap, plus the main
                // text's extent.
                canvas.translate(y+textY + string_height, mPaddingTop);
                si.draw(canvas);
                canvas.restore();
            }

            // The colour is set on the same TextPaint that paintSl was built with, just before
            // paintSl draws.
            paint.setColor(candidate.getType() == Candidate.CandidateType.ISYINMA ? yinmaColor : ((candidate.getType() == Candidate.CandidateType.OOV_EXACT || candidate.getType() == Candidate.CandidateType.OOV_EXTENSION) ? oovColor : normalColor));

            canvas.save();
            canvas.translate(y + textY, mPaddingTop);
            paintSl.draw(canvas);
            canvas.restore();


            y += wordHeight_outLine;
        }
        this.contentLength = y;
        // The lines are drawn after the canvas is restored to unscaled, with offsets multiplied by
        // scale by hand, so their 1-pixel stroke is not scaled.
        canvas.restore();

        for (int i = 0; i < count; i++) {
            // One separator at the start of each item, from the top padding to the scaled wrap
            // width.
            canvas.drawLine(itemOffsets[i]*scale, mPaddingTop, itemOffsets[i]*scale, wrapWidth*scale, linePaint);
        }


    }

    /**
     * Receives an index into the list last passed to setCandidates.
     */
    abstract public void onCandidatePicked(int index);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.items == null || this.items.size() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        int widthMode= MeasureSpec.getMode(heightMeasureSpec);
        int width=MeasureSpec.getSize(heightMeasureSpec);
        if(widthMode!=MeasureSpec.EXACTLY){
            setMeasuredDimension(0,0);
            return;
        }

        final TextPaint paint=this.textPaint;

        float length = 0;

        // longest segment that cannot be wrapped
        int count = this.items.size();
        for (int i = 0; i < count; i++) {
            Candidate candidate = (Candidate) this.items.get(i);
            String text = candidate.getText();
            // Splits at spaces and at the other separator in the pattern; the widest segment
            // across all candidates becomes the minimum wrap width.
            String[] strs=text.split(" |\ue263");
            for (int j = 0; j < strs.length; j++) {
                float sl=paint.measureText(strs[j]);
                if(sl>length) length=sl;
            }
        }

        // Available height inside the vertical padding.
        int heightConstraint=width - mPaddingTop - mPaddingBottom;
        wrapWidth = Math.max(length, heightConstraint);
        scale=1f;
        // If the longest segment doesn't fit, all content is scaled down to fit, but never below
        // half size; e.g. 200 available with a 250-pixel segment gives wrapWidth 250 and scale
        // 0.8, while a 500-pixel segment gives 0.5.
        if(length>heightConstraint){
            scale =(float)heightConstraint/(float)length;
        }
        if(scale<0.5){
            scale=0.5f;
        }

        int height = 0;

        for (int i = 0; i < count; i++) {
            Candidate candidate = (Candidate) this.items.get(i);
            String text = candidate.getText();

            WrappedTextLayout mainSL =new WrappedTextLayout(text, paint,(int)this.wrapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            int string_height = mainSL.getHeight();


            String code = candidate.getSource().toLowerCase().replace(":", "");

            int word_height = string_height + (VerticalCandidateView.itemGap<< 1);

            if (showHints && !scrolling && !inputText.equals(code) && candidate.fuzzyMatch) {
                WrappedTextLayout si = new WrappedTextLayout(candidate.highlighted, (TextPaint) hintPaint, (int) wrapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                int string_height_desc = si.getHeight();
                word_height += string_height_desc;
            }
            height = (int) (height + word_height);
        }

        // Scaled total extent, raised to at least 500 pixels; e.g. 600 unscaled at scale 0.8 gives
        // 480, which becomes 500.
        height=(int)(height*scale);
        if(height<500)height=500;
        // The arguments are width then height: the summed extent becomes the width, and the spec
        // size stays the height.
        setMeasuredDimension(height, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }
        int action = me.getAction();

        int x = (int) (me.getX()/scale);
        int y = (int) me.getY();
        this.touchX = x;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding to or above the top edge picks the pressed candidate at once and clears
                // it, so ACTION_UP cannot pick it again.
                if (y <= 0 && this.pressedIndex >= 0) {
                    this.onCandidatePicked(this.pressedIndex);
                    this.pressedIndex = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.pressedIndex >= 0) {
                    this.onCandidatePicked(this.pressedIndex);
                }
                this.pressedIndex = -1;
                clearTouch();
                requestLayout();
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.pressedIndex = -1;
                clearTouch();
                requestLayout();
                return true;
            default:
                // Other actions return without redrawing even though touchX has already been
                // updated.
                return true;
        }
        invalidate();
        return true;
    }
}
