/*
 * Renders a TextView's text turned on its side: characters run top to bottom and successive lines
 * step left to right, while compound drawables stay at their usual edges. onMeasure swaps the
 * axes. It sizes the line length against the height spec and the stacked lines against the width
 * spec, then reports the two sizes transposed. onDraw transposes the canvas and draws the layout
 * there. Both rely on TextView's private members, which are read and called through reflection
 * helpers (getPrivateField, SetValue, and wrappers for makeNewLayout, assumeLayout,
 * registerForPreDraw and getVerticalOffset); these helpers swallow failures and fall back to
 * defaults. Compound drawable geometry is copied once into a CompoundDrawables snapshot and then
 * reused.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VerticalTextView extends TextView {

	/**
	 * Identity sentinel. onMeasure compares metrics against this exact instance to tell "not
	 * computed here" apart from a real result or from null, which means the text is not boring.
	 */
	private static final BoringLayout.Metrics UNKNOWN_BORING = new BoringLayout.Metrics();
	/**
	 * Line or pixel limits that getDesiredHeight applies along the stacked-lines axis, each read
	 * according to its mode. With the initial values (LINES, Integer.MAX_VALUE, LINES, 0), neither
	 * limit changes the result.
	 */
	private int mMaximum = Integer.MAX_VALUE;
	private int mMaxMode = LINES;
	private int mMinimum = 0;
	private int mMinMode = LINES;
	/**
	 * Limits on the text-length axis used in onMeasure. In EMS mode the value is multiplied by
	 * getLineHeight; in PIXELS mode it is used as is.
	 */
	private int mMaxWidth = Integer.MAX_VALUE;
	private int mMaxWidthMode = PIXELS;
	private int mMinWidth = 0;
	private int mMinWidthMode = PIXELS;
	private static final int LINES = 1;
	private static final int PIXELS = 2;
	/**
	 * Values matching TextView's pre-draw states, read and written through reflection. onDraw
	 * treats DONE as the cue to unregister.
	 */
	private static final int PREDRAW_NOT_REGISTERED = 0;
	private static final int PREDRAW_DONE = 2;
	/**
	 * Layout width used when horizontal scrolling is on, so lines are not wrapped to the view's
	 * extent.
	 */
	private static final int VERY_WIDE = 16384;
	/**
	 * EMS shares the value 1 with LINES, so the mode checks in onMeasure compare against the same
	 * number.
	 */
	private static final int EMS = LINES;

	
	/**
	 * Cached snapshot of TextView's drawable geometry. It is built lazily on first use by
	 * getDesiredHeight, onDraw or onMeasure and is not rebuilt afterwards.
	 */
	CompoundDrawables compoundDrawables;
	int count = 0;
	long sumTime = 0L;
	private final int BLINK = 500;


	public VerticalTextView(Context context) {
		super(context);
		InitTypeFace();
	}

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitTypeFace();
	}

	public VerticalTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		InitTypeFace();
	}
	
    
	/**
	 * Writes a public field found by getField on the target's runtime class, so inherited public
	 * fields are included. A missing field throws NoSuchFieldException to the caller instead of
	 * being ignored.
	 */
	public static void SetValue( Object target, String fieldName,
			Object value) throws IllegalAccessException,
			NoSuchFieldException {
		Field field = target.getClass().getField(fieldName);
		field.setAccessible(true);
		field.set(target, value);
		field.setAccessible(false);
	}

	/**
	 * Calls TextView's private assumeLayout through reflection. If the method is absent or the
	 * call throws, nothing happens and mLayout can remain null.
	 */
	private void assumeLayout() {

		Method assumeLayoutMethod = null;

		try {
			assumeLayoutMethod = VerticalTextView.class.getSuperclass()
					.getDeclaredMethod("assumeLayout");
			assumeLayoutMethod.setAccessible(true);
		} catch (SecurityException | NoSuchMethodException e) {}

		if (assumeLayoutMethod != null) {

			try {
				assumeLayoutMethod.invoke(this);
			} catch (IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) {}
		}
	}

	/**
	 * Reports success without scrolling, so requests to reveal a character offset never move the
	 * scroll position.
	 */
	@Override
	public boolean bringPointIntoView (int offset) {

		
		return true;
	}

	/**
	 * Returns the widest line rounded up when the layout breaks only at newlines, or -1 when any
	 * line but the last was wrapped; -1 tells onMeasure to measure the text afresh. Example: two
	 * lines ending in '\n' with widths 10.2 and 35.6 give ceil(35.6) = 36.
	 */
	private static int desired(Layout layout) {
		int n = layout.getLineCount();
		CharSequence text = layout.getText();
		float max = 0;

		// if any line was wrapped, we can't use it.

		for (int i = 0; i < n - 1; i++)
			if (text.charAt(layout.getLineEnd(i) - 1) != '\n')
				return -1;

		for (int i = 0; i < n; i++)
			max = Math.max(max, layout.getLineWidth(i));

		return (int) Math.ceil(max);
	}
	
	/**
	 * Computes the extent the stacked lines need, which becomes the view's measured width after
	 * the transposed drawing. It starts from the total text height, takes the larger of that and
	 * the left and right compound paddings, and adds both paddings. It then applies the line or
	 * pixel limits and the suggested minimum. Example: text height 40 with paddings 4 and 4 gives
	 * max(40, 4, 4) + 8 = 48.
	 */
	private int getDesiredHeight(Layout layout, boolean expected) {
        
    	int linecount; 
    	int padding; 
    	int top; 
    	int maxVPadding; 
    	int desired;
        
    	if (null == layout) {
            return 0;
        }

        linecount = layout.getLineCount();
        padding = getCompoundPaddingLeft() + getCompoundPaddingRight();

        // The top of the line one past the last is the bottom of the last line, so this is the
        // full text height.
        top = layout.getLineTop(linecount);

        maxVPadding = top;
        
        if(compoundDrawables == null){
        	compoundDrawables = new CompoundDrawables(getPrivateField("mDrawables"));
        }
        
        if(compoundDrawables != null){
        	maxVPadding= Math.max(Math.max(top, getCompoundPaddingLeft()), getCompoundPaddingRight());
        }

        desired = maxVPadding + padding;

        if (mMaxMode == LINES) {

            if (expected) {

                // Extra lines are cut off only when expected is true; the result then measures up
                // to the top of line mMaximum plus the layout's bottom padding.
                if (linecount > mMaximum) {
                    desired = layout.getLineTop(mMaximum)
                            + layout.getBottomPadding() + padding;
                    linecount = mMaximum;
                }
            }

        } else {
            desired = Math.min(desired, mMaximum);
        }

        if (mMinMode == LINES) {
            if (linecount < mMinimum) {
                // Adds one whole line height for each line short of the minimum. Example: 1 line
                // with a minimum of 3 adds 2 * getLineHeight().
                desired += getLineHeight() * (mMinimum - linecount);
            }
        } else {
            desired = Math.max(desired, mMinimum);
        }

        desired = Math.max(desired, getSuggestedMinimumHeight());

        return desired;
    }


    /**
     * Falls back to Color.BLUE when the field cannot be read, because the null result then fails
     * on unboxing.
     */
    private int getPrivateHighlightColor() {
    	try {
			return (Integer) getPrivateField("mHighlightColor");
		} catch (Exception e) {}
    	
    	return Color.BLUE;
    }

    private Paint getHighlightPaint() {
    	return (Paint) getPrivateField("mHighlightPaint");
    }

    private Path getHighlightPath() {
    	
    	try {
			return (Path) getPrivateField("mHighlightPath");
		} catch (Exception e) {}
    	
    	return null;
    }

    /**
     * True means TextView's cached highlight path is stale, and onDraw rebuilds it before use.
     */
    private Boolean getHighlightPathBogus() {

    	try {
			return (Boolean) getPrivateField("mHighlightPathBogus");
		} catch (Exception e) {}
    	 
    	return false;
    }

    private Layout getHintLayout() {
        return (Layout) getPrivateField("mHintLayout");
    }

    /**
     * Reads the private int directly with getInt. The value -1 marks an unreadable field and
     * matches no PREDRAW_ constant, so onDraw then leaves the listener registration alone.
     */
    private int getPreDrawState() {

        int mPreDrawState = -1;

        try {
        	
        	Field field = VerticalTextView.class.getSuperclass().getDeclaredField("mPreDrawState");

        	field.setAccessible(true);
        	mPreDrawState = field.getInt(this);
        	
        } catch (SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {}

        return mPreDrawState;
	}


    /**
     * Central reflective reader. It looks the name up among fields declared by the direct
     * superclass, TextView, not by the runtime class, and returns null on any lookup or access
     * failure.
     */
    private Object getPrivateField(String fieldName){

    	Object field = null;

    	try {
    		
        	Field f = VerticalTextView.class.getSuperclass().getDeclaredField(fieldName);

        	f.setAccessible(true);
        	field = f.get(this);
        	
        } catch (SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {}       
        
        return field;
    }

	/**
	 * Delegates to TextView's private getVerticalOffset(boolean). It returns 0, meaning no gravity
	 * shift, if the method is missing or the call throws.
	 */
	private int getVerticalOffset(boolean forceNormal) {

		int voffset = 0;
		Method getVerticalOffsetMethod = null;
		Object result = null;

		try {
			getVerticalOffsetMethod = VerticalTextView.class.getSuperclass().getDeclaredMethod("getVerticalOffset", Boolean.TYPE);
			getVerticalOffsetMethod.setAccessible(true);
		} catch (SecurityException | NoSuchMethodException e) {}


		if (getVerticalOffsetMethod != null) {

			try {				
				result = getVerticalOffsetMethod.invoke(this, forceNormal);
				
				return (Integer) result;
				
			} catch (IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) {}
		}

		return voffset;
	}

	/**
	 * Loads the bundled asset font. If loading throws, the exception is dropped and the inherited
	 * typeface stays in effect.
	 */
	void InitTypeFace() {

		try {
			AssetManager mgr = getContext().getAssets();// 得到AssetManager
			Typeface tf = Typeface.createFromAsset(mgr, "ime/fonts/MQG8103.ttf");
			setTypeface(tf);

		} catch (Exception e) {}

		// The drawing cache is turned on whether or not the font loaded.
		setDrawingCacheEnabled(true);
	}

	/**
	 * Returns false when mSingleLine cannot be read, after printing the stack trace.
	 */
	private boolean isPrivateSingleLine() {

		try {
			return (Boolean) getPrivateField("mSingleLine");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
        
    }

	/**
	 * Calls TextView's private registerForPreDraw reflectively so that a pre-draw pass follows.
	 * Any failure is ignored.
	 */
	private void registerForPreDraw() {

		Method registerForPreDrawMethod = null;

		try {
			registerForPreDrawMethod = VerticalTextView.class.getSuperclass()
					.getDeclaredMethod("registerForPreDraw");
			registerForPreDrawMethod.setAccessible(true);
		} catch (SecurityException | NoSuchMethodException e) {
		}

		if (registerForPreDrawMethod != null) {

			try {
				registerForPreDrawMethod.invoke(this);
			} catch (IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) {
			}
		}
	}


	/**
	 * Instance counterpart of the static SetValue. It writes a field declared by TextView and
	 * silently ignores any failure, including a value of the wrong type.
	 */
	void SetValue(String fieldName, Object value) {
	
		try {
			Field field = VerticalTextView.class.getSuperclass()
					.getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(this, value);
		} catch (SecurityException | NoSuchFieldException
				| IllegalArgumentException | IllegalAccessException e) {}
	}

	/**
	 * Treats an unreadable or null mCursorVisible as visible, so the cursor is drawn by default.
	 */
	Boolean getCursorVisible() {
		
		Boolean mCursorVisible = true;
		
		try {
			mCursorVisible = (Boolean) getPrivateField("mCursorVisible");
			if(mCursorVisible == null){
				return true;
			}
		} catch (Exception e) {}
		
		return mCursorVisible;
	}

	/**
	 * Any partial invalidation is widened to the whole measured area, because a dirty rectangle
	 * computed in TextView's unrotated coordinates need not cover the rotated pixels.
	 */
	@Override
    public void invalidate(int l, int t, int r, int b) {
		super.invalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
	}

	/**
	 * Draws the compound drawables in normal orientation, then clips to the text area and
	 * transposes the canvas. The chosen layout (text or hint) then draws itself, with an optional
	 * cursor or selection highlight.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		int mCurTextColor;
		
		int compoundPaddingLeft = getCompoundPaddingLeft();
		int compoundPaddingTop = getCompoundPaddingTop();
		int compoundPaddingRight = getCompoundPaddingRight();
		int compoundPaddingBottom = getCompoundPaddingBottom();
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		int right = getRight();
		int left = getLeft();
		int bottom = getBottom();
		int top = getTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		Path highlight = null;

		Layout layout = null;
		int voffset = 0;
		int voffsetCursor = 0;

		Paint highlightPaint = getHighlightPaint();
		Layout mLayout = (Layout) getPrivateField("mLayout");
		TextPaint textPaint = getPaint();

		Layout tempLayout = getLayout();

		CharSequence charSequence = getText();
		CharSequence hint = getHint();
		ColorStateList textColor = getHintTextColors();
		int currentTextColor = getCurrentHintTextColor();

		int preDrawState = getPreDrawState();
		int gravity = getGravity();


		// Builds the drawable snapshot on the first draw if measuring has not already done so.
		if (compoundDrawables == null) {
			compoundDrawables = new CompoundDrawables(
					getPrivateField("mDrawables"));
		}

		if (compoundDrawables != null) {

			// vspace and hspace are the room between opposite compound paddings, and each side
			// drawable is centred in that room. Example: vspace 100 and a left drawable 20 high
			// place it compoundPaddingTop + 40 below the scroll origin.
			int vspace = bottom - top - compoundPaddingBottom
					- compoundPaddingTop;
			int hspace = right - left - compoundPaddingRight
					- compoundPaddingLeft;

			if (compoundDrawables.leftDrawable != null) {

				canvas.save();
				canvas.translate(paddingLeft + scrollX, scrollY
						+ compoundPaddingTop
						+ (vspace - compoundDrawables.leftHeight) / 2);
				compoundDrawables.leftDrawable.draw(canvas);
				canvas.restore();
			}

			if (compoundDrawables.rightDrawable != null) {
				canvas.save();
				canvas.translate(scrollX + right - left - paddingRight
						- compoundDrawables.rightSize,
						compoundPaddingTop + scrollY
								+ (vspace - compoundDrawables.rightHeight) / 2);
				compoundDrawables.rightDrawable.draw(canvas);
				canvas.restore();

			}

			if (compoundDrawables.topDrawable != null) {
				canvas.save();
				canvas.translate(
						scrollX + compoundPaddingLeft
								+ (hspace - compoundDrawables.topWidth) / 2,
						scrollY + paddingTop);
				compoundDrawables.topDrawable.draw(canvas);
				canvas.restore();
			}

			if (compoundDrawables.bottomDrawable != null) {
				canvas.save();
				canvas.translate(
						scrollX + compoundPaddingLeft
								+ (hspace - compoundDrawables.bottomWidth) / 2,
						scrollY + bottom - top - paddingBottom
								- compoundDrawables.bottomSize);
				compoundDrawables.bottomDrawable.draw(canvas);
				canvas.restore();
			}
		}

		// Once TextView's pre-draw work is done, this view is removed as a pre-draw listener and
		// the private state is reset to PREDRAW_NOT_REGISTERED.
		if (preDrawState == PREDRAW_DONE) {

			final ViewTreeObserver observer = getViewTreeObserver();

			if (observer != null) {
				observer.removeOnPreDrawListener(this);
				SetValue("mPreDrawState", PREDRAW_NOT_REGISTERED);
			}
		}
		
		// Starts from TextView's current text colour; the hint colour replaces it below when the
		// hint is shown.
		mCurTextColor = (Integer)  getPrivateField("mCurTextColor");

		// When no layout exists yet, TextView is asked to build one before mLayout is read again
		// below.
		if (tempLayout == null) {
			assumeLayout();
		}

		layout = (Layout) getPrivateField("mLayout");
		Layout hintLayout = getHintLayout();

		// When the text is empty and a hint exists, the hint layout is drawn instead, in the
		// current hint colour if hint colours are set.
		if (hint != null && charSequence.length() == 0) {

			if (textColor != null) {
				mCurTextColor = currentTextColor;
			}

			layout = hintLayout;
		}

		textPaint.setColor(mCurTextColor);

		// Gives the paint the view's drawable state, for spans whose appearance depends on it.
		textPaint.drawableState = getDrawableState();

		canvas.save();

		// Clips in unrotated coordinates: from the left compound padding and the extended top
		// padding to the right compound padding. The clip runs down to the bottom edge with no
		// bottom padding removed.
		canvas.clipRect((float) (compoundPaddingLeft + scrollX),
				(float) (getExtendedPaddingTop() + scrollY),
				(float) (right - left - compoundPaddingRight + scrollX),
				(float) (bottom - top + scrollY));

		// Gravity offsets are needed only when the vertical gravity is not TOP; otherwise both
		// stay 0.
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP) {
			voffset = getVerticalOffset(false);
			voffsetCursor = getVerticalOffset(true);
		}

		/** do the rotating canvas stuff **/

		canvas.rotate(90);
		// Together with the rotate(90) above, this flip swaps the axes: layout point (x, y) lands
		// at canvas (y, x). For example, (10, 3) becomes (3, 10), so each line runs downward and
		// each new line sits further right.
		canvas.scale(1, -1, 0, 0);

		int shift = getCompoundPaddingLeft();

		// The first offset moves the text down past the top compound padding. The second moves it
		// right past the left padding and, for a single-line BoringLayout, further toward the
		// middle. Example: measured width 100, paddings 10 and 10, and line height 40 give 10 +
		// (80 + 20) / 2 = 60.
		canvas.translate(getCompoundPaddingTop(),
				(layout instanceof BoringLayout) ? shift
						+ ((getMeasuredWidth() - getCompoundPaddingLeft()
								- getCompoundPaddingRight() + getLineHeight() / 2) / 2)
						: shift);

		// Taken just now, so the elapsed time in the blink test below is only a few milliseconds,
		// e.g. 3 % 1000 = 3 < 500, and the cursor is drawn on this pass.
		long mLastKeyDownTime = SystemClock.uptimeMillis();

		// A cursor or selection is drawn only for a view that has a movement method and is focused
		// or pressed.
		if (getMovementMethod() != null
				&& (isFocused() || isPressed())) {

			int selStart = Selection.getSelectionStart(charSequence);
			int selEnd = Selection.getSelectionEnd(charSequence);

			Boolean cursorVisible = getCursorVisible();
			Boolean mHighlightPathBogus = getHighlightPathBogus();
			int mHighlightColor = getPrivateHighlightColor();

			// Reuses TextView's own highlight path, or a new empty one if it cannot be read. The
			// path is rebuilt only while it is flagged as stale.
			if (cursorVisible && selStart >= 0 && isEnabled()) {
				Path mHighlightPath = getHighlightPath();
				if (mHighlightPath == null)
					mHighlightPath = new Path();

				// A collapsed selection is a cursor stroked in black; a range is filled with the
				// highlight colour.
				if (selStart == selEnd) {

					final int BLINK = 500;

					if (((SystemClock.uptimeMillis() - mLastKeyDownTime) % (2 * BLINK)) < BLINK) {
						if (mHighlightPathBogus) {
							mHighlightPath.reset();
							tempLayout.getCursorPath(selStart, mHighlightPath,
									charSequence);
							mHighlightPathBogus = false;
						}

						highlightPaint.setColor(Color.BLACK);
						highlightPaint.setStyle(Paint.Style.STROKE);
						highlight = mHighlightPath;
					}

				} else {
					if (mHighlightPathBogus) {
						mHighlightPath.reset();
						tempLayout.getSelectionPath(selStart, selEnd,
								mHighlightPath);
						mHighlightPathBogus = false;
					}

					highlightPaint.setColor(mHighlightColor);
					highlightPaint.setStyle(Paint.Style.FILL);

					highlight = mHighlightPath;
				}
			}
		}

		// Draws on the transposed canvas, with the cursor shifted by the difference between the
		// cursor and text gravity offsets.
		layout.draw(canvas, highlight, highlightPaint, voffsetCursor
				- voffset);

		// Undoes the clip and the transform so later drawing uses normal coordinates.
		canvas.restore();
		return;
	}

	/**
	 * Measures with the axes swapped: the height spec bounds the line length and the width spec
	 * bounds the stacked lines.
	 */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		BoringLayout.Metrics mHintBoring,mBoring;
		BoringLayout.Metrics boring = UNKNOWN_BORING;
		BoringLayout.Metrics hintBoring = UNKNOWN_BORING;
        
        Layout hintLayout;
        int des = -1;
        boolean fromexisting = false;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        int desired;

        Layout layout = getLayout();

        hintLayout = (Layout) getPrivateField("mHintLayout");
        TextUtils.TruncateAt ellipsize = getEllipsize();

        CharSequence mHint = (CharSequence) getPrivateField("mHint");
        CharSequence mTransformed = (CharSequence) getPrivateField("mTransformed");
        TextPaint textPaint = (TextPaint) getPrivateField("mTextPaint");
        mBoring = (BoringLayout.Metrics) getPrivateField("mBoring");
        mHintBoring = (BoringLayout.Metrics) getPrivateField("mHintBoring");

        // An exact height fixes the line length to that size, and the private desired height is
        // set to -1.
        if (heightMode == MeasureSpec.EXACTLY) {
            desired = -1;
            SetValue("mDesiredHeightAtMeasure", desired);

        } else {

            // The current layout's width is reused only when there is no ellipsizing and no line
            // was wrapped.
            if ((layout != null) && (ellipsize == null)) {
                des = desired(layout);
            }

            // Otherwise the code tests whether the transformed text fits one boring line, storing
            // non-null metrics in TextView's mBoring.
            if (des < 0) {
                boring = BoringLayout.isBoring(mTransformed, textPaint, mBoring);
                
                if (boring != null) {
                	SetValue("mBoring", boring);
                    
                }

            } else {
                fromexisting = true;
            }

            // Text that is not boring (null), or a width taken from the existing layout (sentinel
            // still in place), uses des or a full desired-width measurement. Example: text
            // measuring 119.3 gives 120.
            if (boring == null || (boring == UNKNOWN_BORING)) {
                if (des < 0) {
                    des = (int) Math.ceil(Layout.getDesiredWidth(mTransformed,
                            textPaint));
                }

                width = des;
            } else {
                width = boring.width;
            }

            if(compoundDrawables == null){
            	compoundDrawables = new CompoundDrawables(getPrivateField("mDrawables"));
            }
            
            if(compoundDrawables != null){
            	// The line length is at least as large as each of the top and bottom compound
            	// paddings.
            	width = Math.max(Math.max(width, getCompoundPaddingTop()), getCompoundPaddingBottom());
            }        

            // A longer hint widens the result, measured the same way as the text.
            if (mHint != null) {
            // Is it larger?
                int hintDes = -1;
                int hintWidth;

                if (hintLayout != null && ellipsize == null) {
                    hintDes = desired(hintLayout);
                }

                if (hintDes < 0) {
                    hintBoring = BoringLayout.isBoring(mHint, textPaint, mHintBoring);
                    if (hintBoring != null) {
                        SetValue("mHintBoring", hintBoring);
                    }
                }

                if (hintBoring == null || (hintBoring == UNKNOWN_BORING)) {
                    if (hintDes < 0) {
                        hintWidth = (int) Math.ceil(Layout.getDesiredWidth(
                                                             mHint, textPaint));
                    } else {
                        hintWidth = hintDes;
                    }
                } else {
                    hintWidth = hintBoring.width;
                }

                if (hintWidth > width) {
                    width = hintWidth;
                }
            }
            
            int mMaxWidth;

            // Adds both vertical compound paddings, then applies the max and min limits, the
            // suggested minimum and any AT_MOST bound. Example: text 120 with paddings 6 and 6
            // gives 132, cut to 100 under AT_MOST 100.
            width += (getCompoundPaddingTop()+ getCompoundPaddingBottom());

            if(this.mMaxWidthMode == VerticalTextView.EMS){
            	mMaxWidth = this.mMaxWidth * getLineHeight();
            }else{
            	mMaxWidth = this.mMaxWidth;
			}
          
            width = Math.min(width,  mMaxWidth);

            if(mMinWidthMode == VerticalTextView.EMS){
            	width = Math.max(width, mMinWidth * getLineHeight());
            }else{
            	width = Math.max(width, this.mMinWidth);
			}

            width = Math.max(width, getSuggestedMinimumWidth());

            if (heightMode == MeasureSpec.AT_MOST) {
                width = Math.min(heightSize, width);
            }
            
            // The computed length replaces heightSize, which from here on is the extent along the
            // text axis.
            heightSize = width;
        }


        // Room left for the line itself after the top and bottom compound paddings are removed.
        int unpaddedWidth  = heightSize;
        
        unpaddedWidth = unpaddedWidth - getCompoundPaddingTop()
        		- getCompoundPaddingBottom();
        
        boolean mHorizontallyScrolling = (Boolean) getPrivateField("mHorizontallyScrolling");

        // Horizontally scrolling text gets a VERY_WIDE layout, so its lines are not wrapped.
        if (mHorizontallyScrolling) {
            width = VERY_WIDE;
        } else {
            width = unpaddedWidth;
        }

        int hintWidth = (hintLayout == null) ? unpaddedWidth : hintLayout.getWidth();

        // A layout is built when none exists, or when its width, its ellipsized width or the hint
        // width no longer match. A layout that only needs to grow is widened in place, when there
        // is no hint or ellipsizing and it is a BoringLayout or its measured width fits.
        if (layout == null) {
        	
        	makeNewLayout1(width, unpaddedWidth, null, null,
        			heightSize - getCompoundPaddingTop()
        					- getCompoundPaddingBottom(), false);
        } else {
            if ((layout.getWidth() != width)
                    || (hintWidth != unpaddedWidth)
                    || (layout.getEllipsizedWidth() != width)) {
                if ((mHint == null) && (ellipsize == null)
                        && (width > layout.getWidth())
                        && ((layout instanceof BoringLayout)
                                || (fromexisting && (des >= 0) && (des <= width)))) {
                    layout.increaseWidthTo(width);
                } else {

                	makeNewLayout1(width, unpaddedWidth, null, null,
                			heightSize - getCompoundPaddingTop()
                					- getCompoundPaddingBottom(), false);
                }
            }
        }

        // Read again because makeNewLayout1 may have replaced the layout.
        Layout mLayout = (Layout) getPrivateField("mLayout");

        // Across the lines: unless the width spec is exact, the code takes the larger of the
        // text's and the hint's stacked height, capped by an AT_MOST width. The hint is clamped to
        // mMaximum lines only when ellipsizing.
        if (widthMode != MeasureSpec.EXACTLY) {
            int desiredHeight = getDesiredHeight(mLayout, true);

            height = desiredHeight;

            desiredHeight = getDesiredHeight(getHintLayout(),
                                             ellipsize != null);
            if (desiredHeight > height ) {
                height = desiredHeight;
            }

            if (widthMode == MeasureSpec.AT_MOST) {
                height = Math.min(widthSize, height);
            }
        } else {
            height = widthSize;
        }

        int mMaxMode = this.mMaxMode;
        int mMaximum = this.mMaximum;
        
        // height limited to the maximum line count, used only for the scroll check
        int limitedHeight = height;

        // Only text beyond mMaximum lines is left out of the overflow test; with the initial
        // unlimited maximum, limitedHeight equals height.
        if (mMaxMode == LINES && mLayout.getLineCount() > mMaximum) {
            limitedHeight = Math.min(height, mLayout.getLineTop(mMaximum));
        }


        /*
         * We didn't let makeNewLayout() register to bring the cursor into view,
         * so do it here if there is any possibility that it is needed.
         */
        if (getMovementMethod() != null
                || (mLayout.getWidth() > unpaddedWidth)
                || (mLayout.getHeight() > limitedHeight)) {
        	// A movement method or overflowing text requests a pre-draw pass; otherwise the scroll
        	// position returns to the origin.
        	registerForPreDraw();
        } else {
            scrollTo(0, 0);
        }

        // The result is transposed: the stacked-line extent becomes the measured width and the
        // line length becomes the measured height.
        setMeasuredDimension(height, heightSize);
    }
	
    /**
     * Reflective bridge to TextView's private makeNewLayout, with the same argument order. Both
     * callers here pass null metrics, and any failure is ignored.
     */
    private void makeNewLayout1(int wantWidth, int hintWidth,
            BoringLayout.Metrics boring, BoringLayout.Metrics hintBoring,
            int ellipsisWidth, boolean bringIntoView) {

    	Class[] parameterTypes  =  new Class[] { Integer.TYPE, Integer.TYPE,BoringLayout.Metrics.class, BoringLayout.Metrics.class,
           			Integer.TYPE,  Boolean.TYPE  }; 

    	Method method = null;
		try {
			method = VerticalTextView.class.getSuperclass().getDeclaredMethod("makeNewLayout",parameterTypes);
			method.setAccessible(true);
		} catch (SecurityException | NoSuchMethodException e) {}
		
		if (method != null) {
	    	try {
				method.invoke(this, wantWidth, hintWidth, boring, hintBoring, ellipsisWidth, bringIntoView);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {}
		}

    }
    
    
	@Override
	protected void onTextChanged(CharSequence text,
			final int start, int lengthBefore, final int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	
    /**
     * Snapshot of the geometry in TextView's private drawables holder, read once by reflection. If
     * the holder is null or a read throws, the remaining fields keep their defaults of null and 0,
     * and onDraw skips any null drawable.
     */
    static final class CompoundDrawables {

    	Drawable topDrawable;
    	Drawable leftDrawable;
    	Drawable bottomDrawable;
    	Drawable rightDrawable;

    	int leftHeight,rightHeight,topWidth,bottomWidth,bottomSize,rightSize;

    	public CompoundDrawables(Object drawables){

    		Rect mCompoundRect = new Rect();
    		
    		if (drawables != null) {
			try {
				// Several values are read and discarded. Any read that throws still ends the
				// sequence, so later fields keep their defaults.
				getFieldValue("mCompoundRect", drawables);
				topDrawable = (Drawable) getFieldValue("mDrawableTop", drawables);
				bottomDrawable = (Drawable) getFieldValue("mDrawableBottom", drawables);
				leftDrawable = (Drawable) getFieldValue("mDrawableLeft", drawables);
				rightDrawable = (Drawable) getFieldValue("mDrawableRight", drawables);
				getFieldValue("mDrawableSizeTop", drawables);
				bottomSize = (Integer)  getFieldValue("mDrawableSizeBottom", drawables);
				getFieldValue("mDrawableSizeLeft", drawables);
				rightSize = (Integer) getFieldValue("mDrawableSizeRight", drawables);
				topWidth = (Integer) getFieldValue("mDrawableWidthTop", drawables);
				bottomWidth = (Integer) getFieldValue("mDrawableWidthBottom", drawables);		
				leftHeight =  (Integer) getFieldValue("mDrawableHeightLeft", drawables);
				rightHeight = (Integer) getFieldValue("mDrawableHeightRight", drawables);
				getFieldValue("mDrawablePadding", drawables);
				
			} catch (SecurityException | IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {}

		}
    	}
    
	  /**
	   * Looks up a field declared directly on the target's runtime class, so inherited fields are
	   * not found.
	   */
	  private static Object getFieldValue(String fieldName, Object target)
		      throws IllegalAccessException, NoSuchFieldException {
		 Field field = target.getClass().getDeclaredField(
		        fieldName);
		   field.setAccessible(true);
		   return field.get(target);
	}
    	
    }
}
