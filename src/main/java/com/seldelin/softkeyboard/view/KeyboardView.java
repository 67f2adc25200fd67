package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldelin.softkeyboard.R;

import java.util.HashMap;
import java.util.List;

/**
 * Draws an android.inputmethodservice.Keyboard and turns touches into key callbacks: press,
 * key and release per tap, repeat for repeatable keys, a popup keyboard on long press, swipes
 * (right picks the top candidate, left deletes, down closes) and a preview of the pressed key.
 * Keys named in the custom style map of the current keyboard are drawn highlighted.
 */
public class KeyboardView extends View {

    /** Every callback the keyboard and the popup's forwarder take; the optional ones do nothing. */
    public interface KeyboardViewCallback {
        void onKey(int primaryCode, int[] keyCodes);

        void onText(CharSequence text);

        void onPress(int primaryCode);

        void onRelease(int primaryCode);

        default void onCandidateSelected() {
        }

        default void onDelete() {
        }

        default void onClose() {
        }

        default void onCancel() {
        }

        default void onDismiss() {
        }

        default void onSwipeDone() {
        }
    }

    /** How a key of the style map is drawn: FIRST_ACTION a function key, SECOND_ACTION a key that is on. */
    public static final class KeyActionHandler {
        public static final int FIRST_ACTION = 1;
        public static final int SECOND_ACTION = 2;
        final int action;
        final boolean enabled;

        public KeyActionHandler(int action, boolean enabled) {
            this.action = action;
            this.enabled = enabled;
        }
    }

    /** The last four touch samples of a gesture, oldest first; a zero time marks an empty slot. */
    static final class SwipeTracker {
        final float[] pastX = new float[4];
        final float[] pastY = new float[4];
        final long[] pastTime = new long[4];
        float xVelocity;
        float yVelocity;

        void clear() {
            pastTime[0] = 0;
        }

        void add(MotionEvent ev) {
            int i = 0;
            while (i < 4 && pastTime[i] != 0) i++;
            if (i == 4) {
                System.arraycopy(pastX, 1, pastX, 0, 3);
                System.arraycopy(pastY, 1, pastY, 0, 3);
                System.arraycopy(pastTime, 1, pastTime, 0, 3);
                i = 3;
            }
            pastX[i] = ev.getX();
            pastY[i] = ev.getY();
            pastTime[i] = ev.getEventTime();
            if (i < 3) pastTime[i + 1] = 0;
        }
    }

    private static final int LONG_PRESS_MS = 500;
    private static final int REPEAT_START_MS = 400;

    KeyboardViewCallback mKeyboardActionListener;
    TextView mPreviewText;
    boolean mPossiblePoly;
    final SwipeTracker mSwipeTracker = new SwipeTracker();
    int mSwipeThreshold;
    boolean mDisambiguateSwipe = true;
    int mDownKey = -1;
    int mStartX;
    int mStartY;

    private Keyboard mKeyboard;
    private List<Keyboard.Key> mKeys;
    private HashMap<Keyboard, HashMap<Integer, KeyActionHandler>> mKeyStyles;
    private final KeyRepeatHandler mHandler = new KeyRepeatHandler(this);
    private final GestureDetector mGestureDetector;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Typeface mLatinFont, mMongolianFont, mIconFont;
    private final int mKeyColor, mTextColor, mHighlightColor, mHighlightTextColor, mLineColor;
    private PopupWindow mPreviewPopup;
    private PopupWindow mPopupKeyboard;
    private int mCurrentKey = -1;
    private int mRepeatKeyIndex = -1;
    private boolean mKeyHandled;

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSwipeThreshold = (int) (500 * getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
        mGestureDetector.setIsLongpressEnabled(false);
        mLatinFont = Typeface.createFromAsset(context.getAssets(), "ime/fonts/Roboto-Regular.ttf");
        mMongolianFont = Typeface.createFromAsset(context.getAssets(), "ime/fonts/MQG8103.ttf");
        mIconFont = Typeface.createFromAsset(context.getAssets(), "ime/fonts/iconfont.ttf");
        mKeyColor = getResources().getColor(R.color.normal_gray);
        mTextColor = getResources().getColor(R.color.keyTextColor);
        mHighlightColor = getResources().getColor(R.color.highlightKeyBGColor);
        mHighlightTextColor = getResources().getColor(R.color.highlightKeyTextColor);
        mLineColor = getResources().getColor(R.color.line);
        mPreviewText = new TextView(context);
        mPreviewText.setTextSize(28);
        mPreviewText.setTextColor(mTextColor);
        mPreviewText.setBackgroundColor(mHighlightColor);
        mPreviewText.setPadding(24, 8, 24, 8);
    }

    public void setOnKeyboardActionListener(KeyboardViewCallback listener) {
        mKeyboardActionListener = listener;
    }

    public void setCustomKeyStylesHashMap(HashMap<Keyboard, HashMap<Integer, KeyActionHandler>> styles) {
        mKeyStyles = styles;
    }

    /** A null keyboard shows no keys. */
    public void setKeyboard(Keyboard keyboard) {
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        dismissPopupKeyboard();
        mKeyboard = keyboard;
        mKeys = keyboard == null ? null : keyboard.getKeys();
        mCurrentKey = -1;
        requestLayout();
        invalidateAllKeys();
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    public boolean setShifted(boolean shifted) {
        if (mKeyboard != null && mKeyboard.setShifted(shifted)) {
            invalidateAllKeys();
            return true;
        }
        return false;
    }

    public boolean isShifted() {
        return mKeyboard != null && mKeyboard.isShifted();
    }

    public void invalidateAllKeys() {
        invalidate();
    }

    /** Drops pending repeats, previews and popups, as when the input ends. */
    public void closing() {
        mHandler.removeMessages(1);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        if (mPreviewPopup != null && mPreviewPopup.isShowing()) mPreviewPopup.dismiss();
        dismissPopupKeyboard();
        mCurrentKey = -1;
    }

    /** Back closes an open popup keyboard; true when it did. */
    public boolean handleBack() {
        if (mPopupKeyboard != null && mPopupKeyboard.isShowing()) {
            dismissPopupKeyboard();
            return true;
        }
        return false;
    }

    /** Opens the key's popup keyboard (popupKeyboard or popupCharacters); true when one opened. */
    protected boolean onLongPress(Keyboard.Key key) {
        if (key.popupResId == 0 || getWindowToken() == null) {
            return false;
        }
        Keyboard popup = key.popupCharacters != null
                ? new Keyboard(getContext(), key.popupResId, key.popupCharacters, -1, getPaddingLeft() + getPaddingRight())
                : new Keyboard(getContext(), key.popupResId);
        dismissPopupKeyboard();
        KeyboardView view = new KeyboardView(getContext(), null);
        view.setOnKeyboardActionListener(new KeyboardActionForwarder(this));
        view.setKeyboard(popup);
        mPopupKeyboard = new PopupWindow(view, popup.getMinWidth(), popup.getHeight());
        mPopupKeyboard.showAsDropDown(this, key.x, key.y - getHeight() - popup.getHeight());
        return true;
    }

    final void dismissPopupKeyboard() {
        if (mPopupKeyboard != null) {
            if (mPopupKeyboard.isShowing()) mPopupKeyboard.dismiss();
            mPopupKeyboard = null;
            invalidateAllKeys();
        }
    }

    final void showKey(int index) {
        if (mKeys == null || index < 0 || index >= mKeys.size()) return;
        Keyboard.Key key = mKeys.get(index);
        if (key.label == null || key.label.length() == 0) return;
        mPreviewText.setTypeface(fontFor(key.label));
        mPreviewText.setText(key.label);
        mPreviewText.setVisibility(VISIBLE);
        if (getWindowToken() == null) return;
        if (mPreviewPopup == null) {
            mPreviewPopup = new PopupWindow(mPreviewText, -2, -2);
            mPreviewPopup.setTouchable(false);
        }
        if (mPreviewPopup.isShowing()) mPreviewPopup.dismiss();
        mPreviewPopup.showAsDropDown(this, key.x, key.y - getHeight() - key.height);
    }

    final boolean repeatKey() {
        if (mRepeatKeyIndex < 0) return false;
        Keyboard.Key key = mKeys.get(mRepeatKeyIndex);
        detectAndSendKey(mRepeatKeyIndex, key.x, key.y, System.currentTimeMillis());
        return true;
    }

    final void openPopupIfRequired(MotionEvent me) {
        if (mCurrentKey < 0 || mKeys == null || mCurrentKey >= mKeys.size()) return;
        if (onLongPress(mKeys.get(mCurrentKey))) {
            mKeyHandled = true;
            mHandler.removeMessages(3);
            mRepeatKeyIndex = -1;
        }
    }

    final void detectAndSendKey(int index, int x, int y, long eventTime) {
        if (mKeys == null || index < 0 || index >= mKeys.size() || mKeyboardActionListener == null) return;
        Keyboard.Key key = mKeys.get(index);
        if (key.text != null) {
            mKeyboardActionListener.onText(key.text);
        } else {
            mKeyboardActionListener.onKey(key.codes[0], key.codes);
        }
    }

    final void swipeRight() {
        mKeyboardActionListener.onCandidateSelected();
    }

    final void swipeLeft() {
        mKeyboardActionListener.onDelete();
    }

    final void swipeUp() {
        mKeyboardActionListener.onSwipeDone();
    }

    final void swipeDown() {
        mKeyboardActionListener.onClose();
    }

    private int keyAt(int x, int y) {
        if (mKeyboard == null) return -1;
        int[] near = mKeyboard.getNearestKeys(x, y);
        for (int i : near) {
            if (mKeys.get(i).isInside(x, y)) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (mKeyboard == null) return false;
        int x = (int) me.getX() - getPaddingLeft();
        int y = (int) me.getY() - getPaddingTop();
        int action = me.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mSwipeTracker.clear();
        mSwipeTracker.add(me);
        mPossiblePoly = me.getPointerCount() > 1;
        if (mGestureDetector.onTouchEvent(me)) {
            mHandler.removeMessages(3);
            mHandler.removeMessages(4);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 2), 70);
            if (mCurrentKey >= 0 && mKeyboardActionListener != null) {
                mKeyboardActionListener.onRelease(mKeys.get(mCurrentKey).codes[0]);
            }
            mRepeatKeyIndex = -1;
            mCurrentKey = -1;
            mKeyHandled = true;
            invalidate();
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mKeyHandled = false;
                mStartX = x;
                mStartY = y;
                mDownKey = mCurrentKey = keyAt(x, y);
                if (mCurrentKey < 0) break;
                Keyboard.Key key = mKeys.get(mCurrentKey);
                if (mKeyboardActionListener != null) mKeyboardActionListener.onPress(key.codes[0]);
                mHandler.sendMessage(mHandler.obtainMessage(1, mCurrentKey, 0));
                if (key.repeatable) {
                    mRepeatKeyIndex = mCurrentKey;
                    detectAndSendKey(mCurrentKey, x, y, me.getEventTime());
                    mKeyHandled = true;
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, 3), REPEAT_START_MS);
                }
                mHandler.sendMessageDelayed(mHandler.obtainMessage(4, MotionEvent.obtain(me)), LONG_PRESS_MS);
                break;
            case MotionEvent.ACTION_MOVE:
                int now = keyAt(x, y);
                if (now != mCurrentKey) {
                    mHandler.removeMessages(4);
                    mCurrentKey = now;
                    if (now >= 0) mHandler.sendMessage(mHandler.obtainMessage(1, now, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeMessages(3);
                mHandler.removeMessages(4);
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 2), 70);
                if (action == MotionEvent.ACTION_UP && !mKeyHandled && mCurrentKey >= 0) {
                    detectAndSendKey(mCurrentKey, x, y, me.getEventTime());
                }
                if (mCurrentKey >= 0 && mKeyboardActionListener != null) {
                    mKeyboardActionListener.onRelease(mKeys.get(mCurrentKey).codes[0]);
                }
                mRepeatKeyIndex = -1;
                mCurrentKey = -1;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mKeyboard == null) {
            setMeasuredDimension(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
            return;
        }
        int width = mKeyboard.getMinWidth() + getPaddingLeft() + getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, mKeyboard.getHeight() + getPaddingTop() + getPaddingBottom());
    }

    private Typeface fontFor(CharSequence label) {
        char c = label.charAt(0);
        return c < 0xe234 ? mLatinFont : c < 0xe600 ? mMongolianFont : mIconFont;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mKeys == null) return;
        HashMap<Integer, KeyActionHandler> styles = mKeyStyles == null ? null : mKeyStyles.get(mKeyboard);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int i = 0; i < mKeys.size(); i++) {
            Keyboard.Key key = mKeys.get(i);
            KeyActionHandler style = styles == null ? null : styles.get(key.codes[0]);
            boolean lit = style != null && style.enabled;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(i == mCurrentKey || lit ? mHighlightColor : mKeyColor);
            canvas.drawRect(key.x + 2, key.y + 2, key.x + key.width - 2, key.y + key.height - 2, mPaint);
            mPaint.setColor(mLineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(key.x + 2, key.y + 2, key.x + key.width - 2, key.y + key.height - 2, mPaint);
            if (key.icon != null) {
                int l = key.x + (key.width - key.icon.getIntrinsicWidth()) / 2;
                int t = key.y + (key.height - key.icon.getIntrinsicHeight()) / 2;
                key.icon.setBounds(l, t, l + key.icon.getIntrinsicWidth(), t + key.icon.getIntrinsicHeight());
                key.icon.draw(canvas);
            } else if (key.label != null && key.label.length() > 0) {
                CharSequence label = key.label;
                if (isShifted() && label.length() == 1) label = label.toString().toUpperCase();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTypeface(fontFor(label));
                mPaint.setTextSize(key.height * 0.45f);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setColor(lit && style.action == KeyActionHandler.SECOND_ACTION ? mHighlightTextColor : mTextColor);
                canvas.drawText(label.toString(), key.x + key.width / 2f,
                        key.y + (key.height - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
            }
        }
        canvas.translate(-getPaddingLeft(), -getPaddingTop());
    }
}
