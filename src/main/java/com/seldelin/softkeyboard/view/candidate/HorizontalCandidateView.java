/*
 * Draws a scrollable strip of candidate words laid out left to right and turns taps into picks.
 * setCandidates stores a copy of the list and calls onDraw with a null canvas, so item offsets,
 * widths and contentWidth exist before any real draw; onMeasure sums the same widths. A touch
 * records touchX and invalidates, and the next onDraw hit-tests it to set pressedIndex, which
 * onTouchEvent reports through onCandidatePicked. HorizontalScrollListener scrolls the view and
 * sets scrolling and scrollTarget, which onDraw and onTouchEvent read.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.seldelin.ime.Candidate;
import com.seldelin.softkeyboard.R;

import java.util.ArrayList;
import java.util.List;

abstract public class HorizontalCandidateView extends CandidateViewBase {

    /**
     * Static, so every instance shares one value, and each constructor overwrites it with the
     * candidate_item_gap dimension. Each item gets this gap on both sides of its text.
     */
    private static int itemGap = 10;
    /**
     * Shared placeholder that items points to after setCandidates receives null or an empty list.
     */
    private static final List emptyList = new ArrayList();

    /**
     * Private copy of the candidates last given to setCandidates; null until the first call, which
     * onDraw and onMeasure check for.
     */
    private List items;

    /**
     * touchX is the x of the current touch relative to the visible area, or -1 when no touch is
     * active; pressedIndex is the candidate that onDraw found under it, or -1 after a pick or
     * reset.
     */
    private int touchX = -1, pressedIndex;
    private Drawable selectedDrawable;
    private boolean drawEnabled = true;

    /**
     * Starts with 120 slots and setCandidates grows them for longer lists. onDraw writes one slot
     * in each array per candidate index.
     */
    private int[] itemWidths = new int[120], itemOffsets = new int[120]; // item width in pixels
    private String inputText;

    private Rect padding;
    private int normalColor;
    private int yinmaColor;
    private int oovColor;
    private int verticalPadding;
    private Typeface fontTypeface;
    private Paint textPaint;


    private Typeface hintTypeface;

    private Paint hintPaint;
    private int hintTextSize;
    private int hintColor;
    private boolean suppressHint;

    private GestureDetector gestureDetector;
    /**
     * Set by HorizontalScrollListener during a drag and cleared on ACTION_DOWN; while true, onDraw
     * does no hit testing and ACTION_UP picks nothing.
     */
    boolean scrolling;
    /**
     * Total pixel width of all items from the last onDraw pass; it is the scroll range and the
     * limit for the scroll listener's right-edge clamp.
     */
    int contentWidth;
    /**
     * Scroll x that onDraw moves toward by 20 pixels per draw; the scroll listener sets it equal
     * to the position it scrolls to.
     */
    int scrollTarget;

    public
    HorizontalCandidateView(Context context) {
        super(context);

        Resources res = context.getResources();

        this.selectedDrawable = context.getResources().getDrawable(R.drawable.candidate_selected_drawable);
        // Forced into the pressed and focused state so it always draws its highlighted look behind
        // the touched item.
        this.selectedDrawable.setState(new int[]{
                android.R.attr.state_enabled, android.R.attr.state_focused,
                android.R.attr.state_window_focused, android.R.attr.state_pressed});

        setBackgroundColor(res.getColor(R.color.candidate_background));


        // Writes the shared static gap, which changes it for every instance.
        HorizontalCandidateView.itemGap = (int) context.getResources().getDimension(R.dimen.candidate_item_gap);

        normalColor = res.getColor(R.color.candidate_normal);
        yinmaColor = res.getColor(R.color.candidate_yinma);
        oovColor = res.getColor(R.color.candidate_oov);
        verticalPadding = res.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        fontTypeface = Typeface.createFromAsset(getResources().getAssets(), "ime/fonts/MQG8103.ttf");
        textPaint = new Paint();
        textPaint.setColor(normalColor);
        textPaint.setTypeface(fontTypeface);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.candidate_font_height));
        textPaint.setStrokeWidth(0);

        hintTypeface = Typeface.createFromAsset(getResources().getAssets(), "ime/fonts/Roboto-Regular.ttf");
        hintColor = res.getColor(R.color.candidate_normal);
        hintTextSize = res.getDimensionPixelSize(R.dimen.candidate_hx_text_size);
        res.getColor(R.color.danger);

        // Created as a TextPaint although the field is typed Paint, so onDraw can cast it back for
        // StaticLayout.
        hintPaint = new TextPaint();
        hintPaint.setColor(hintColor);
        hintPaint.setTypeface(hintTypeface);
        hintPaint.setAntiAlias(true);
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setStrokeWidth(0);


        // The listener keeps this view so it can scroll it and set scrolling and scrollTarget
        // directly.
        this.gestureDetector = new GestureDetector(new HorizontalScrollListener(this));
        setHorizontalFadingEdgeEnabled(false);
        // Makes sure onDraw is called for this plain View.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Forgets the touch so the next draw shows no highlight.
     */
    private void clearTouch() {
        this.touchX = -1;
        invalidate();
    }

    /**
     * Resets touch state, copies the list so that later changes by the caller don't affect the
     * layout, and grows both arrays when the list is longer than they are, e.g. 150 candidates
     * replace the 120-slot arrays with 150-slot ones. The parent must be a HorizontalScrollView or
     * the cast fails. inputText must be non-null unless suppressHint is true, because onDraw
     * compares it with each hint code.
     */
    @Override
    public final void setCandidates(List list, String inputText, boolean suppressHint) {
        this.items = emptyList;
        this.touchX = -1;
        this.pressedIndex = -1;
        this.invalidate();
        this.inputText = inputText;
        this.suppressHint = suppressHint;
        if (list != null)
            this.items = new ArrayList(list);
        if (list == null || list.size() == 0)
            this.items = emptyList;
        if (this.items.size() > this.itemWidths.length) {
            this.itemWidths = new int[this.items.size()];
            this.itemOffsets = new int[this.items.size()];
        }
        ((HorizontalScrollView) this.getParent()).setScrollX(0);
        scrollTarget = 0;

        // A null canvas makes onDraw only compute offsets, widths and contentWidth and report
        // overflow, so these are ready before the next layout and draw.
        onDraw(null);

        // Resets this view's own scroll as well as the parent's.
        scrollTo(0, 0);

        this.invalidate();
        this.requestLayout();
    }

    /**
     * Reports contentWidth, so the range is whatever the last onDraw pass measured.
     */
    @Override
    public int computeHorizontalScrollRange() {
        return this.contentWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null)
            super.onDraw(canvas);
        int x = 0;
        contentWidth = 0;
        if (this.items == null)
            return;

        // Background padding is read once and cached; only its top edge is used, as the top of the
        // highlight.
        if (this.padding == null) {
            this.padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null)
                getBackground().getPadding(this.padding);
        }
        int count = this.items.size();
        int height = this.getHeight();

        Rect r = this.padding;

        final Paint paint = this.textPaint;

        int touchX = this.touchX;
        int scrollX = this.getScrollX();
        boolean scrolling = this.scrolling;

        // Baseline that centres the text box vertically and then shifts it down by a sixth of the
        // hint size. Example: height 100, text size 40, ascent -37 and hint size 24 give
        // (100-40)/2 + 37 + 4 = 71.
        int textY = (int) ((height - textPaint.getTextSize()) / 2 - textPaint.ascent()) + hintTextSize / 6;

        for (int i = 0; i < count; i++) {
            Candidate candidate = (Candidate) this.items.get(i);
            String text = candidate.getText();
            int string_width = (int) paint.measureText(text);
            // Text width plus the gap on both sides: a 60-pixel word with a 10-pixel gap occupies
            // 80 pixels, and its text starts 10 pixels in.
            int wordWidth = string_width + (HorizontalCandidateView.itemGap << 1);
            this.itemOffsets[i] = x;
            this.itemWidths[i] = wordWidth;
            paint.setColor(this.normalColor);
            // touchX is relative to the visible area, so adding scrollX turns it into content
            // coordinates before the test against [x, x+wordWidth).
            if (touchX >= 0 && touchX + scrollX >= x && touchX + scrollX < x + wordWidth && !scrolling) {
                if (canvas != null) {
                    canvas.translate(x, 0);
                    this.selectedDrawable.setBounds(0, r.top, wordWidth, height);
                    this.selectedDrawable.draw(canvas);
                    canvas.translate(-x, 0);
                }
                this.pressedIndex = i;
            }
            if (canvas != null) {
                // Only the first candidate is bold; the flag is reset at the end of each item so
                // it never carries over to the next one.
                paint.setFakeBoldText(i == 0);
                // Yinma candidates get their own colour, both OOV types share oovColor, and every
                // other type uses normalColor.
                paint.setColor(candidate.getType() == Candidate.CandidateType.ISYINMA ? yinmaColor : ((candidate.getType() == Candidate.CandidateType.OOV_EXACT || candidate.getType() == Candidate.CandidateType.OOV_EXTENSION) ? oovColor : normalColor));
                canvas.drawText(text, x + HorizontalCandidateView.itemGap, textY, paint);

                // The hint shows only for fuzzy matches whose source, lowercased with colons
                // removed, differs from the typed input, and only when suppressHint is false; e.g.
                // source "Ab:c" becomes "abc" and hides the hint when the input is "abc".
                String code = candidate.getSource().toLowerCase().replace(":", "");
                if (!suppressHint && !inputText.equals(code) && candidate.fuzzyMatch) {
                    // A new StaticLayout is built for each item on every draw, wrapped at the view
                    // width and drawn below the candidate baseline, offset by a quarter of the
                    // hint size.
                    StaticLayout sl = new StaticLayout(candidate.highlighted, (TextPaint) hintPaint, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    canvas.save();
                    canvas.translate(HorizontalCandidateView.itemGap + x, textY + this.hintTextSize / 4);
                    sl.draw(canvas);
                    canvas.restore();
                }
                paint.setFakeBoldText(false);
            }
            x += wordWidth;
        }
        this.contentWidth = x;
        // Overflow means the content is wider than the parent's measured width, so the strip needs
        // scrolling.
        onOverflowChanged(x > ((ViewGroup) getParent()).getMeasuredWidth() ? true : false);

        // Moves the scroll 20 pixels per draw toward scrollTarget and invalidates to get the next
        // draw, snapping to the target and requesting layout on arrival; from 0 to a target of 50
        // it goes 20, 40, then 50.
        if (scrollTarget != getScrollX()) {
            int step = 20;
            int sx = getScrollX();
            if (scrollTarget > sx) {
                sx += step;
                if (sx >= scrollTarget) {
                    sx = scrollTarget;
                    requestLayout();
                }
            } else {
                sx -= step;
                if (sx <= scrollTarget) {
                    sx = scrollTarget;
                    requestLayout();
                }
            }
            scrollTo(sx, getScrollY());
            invalidate();
        }
    }

    /**
     * Called on every onDraw pass, including the null-canvas pass, whether or not the value
     * changed.
     */
    abstract public void onOverflowChanged(Boolean flag);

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

        Rect rect = new Rect();
        this.selectedDrawable.getPadding(rect);
        int height = (int) textPaint.getTextSize() + this.verticalPadding + rect.top + rect.bottom;
        int width = 0;
        final int count = this.items.size();
        for (int i = 0; i < count; i++) {
            Candidate candidate = (Candidate) this.items.get(i);
            String text = candidate.getText();

            int string_width = (int) textPaint.measureText(text);

            int word_width = string_width + (HorizontalCandidateView.itemGap << 1);
            width = (int) (width + word_width);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }
        int action = me.getAction();

        int x = (int) me.getX();
        int y = (int) me.getY();
        this.touchX = x;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding to or above the top edge picks the pressed candidate at once and clears
                // it, so ACTION_UP cannot pick it a second time.
                if (y <= 0 && this.pressedIndex >= 0) {
                    this.onCandidatePicked(this.pressedIndex);
                    this.pressedIndex = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!this.scrolling && this.pressedIndex >= 0) {
                    this.onCandidatePicked(this.pressedIndex);
                }
                this.pressedIndex = -1;
                // UP and CANCEL both clear the highlight and request layout, and they return
                // before the shared invalidate below.
                clearTouch();
                requestLayout();
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.pressedIndex = -1;
                clearTouch();
                requestLayout();
                return true;
            default:
                // Other actions, such as extra pointers, return without redrawing even though
                // touchX has already been updated.
                return true;
        }
        invalidate();
        return true;
    }
}
