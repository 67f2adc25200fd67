/*
 * Hosts one SoftKeyboard inside an app's own layout in place of the system input method.
 * CreateKeyboard builds the shared keyboard and a Bind call records the container. A Show call
 * then attaches a fresh input connection and moves the keyboard view into that container, and
 * onHideWindow takes it out again. Both fields are static, so every bound field shares one
 * keyboard and the container from the latest Bind call.
 */
package com.seldelin.softkeyboard.embedded;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldelin.softkeyboard.SoftKeyboard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SoftKeyboardFactory extends ISoftKeyboardFactory {
    protected static SoftKeyboard mSoftKeyboard;
    /**
     * Container that receives the keyboard view; each Bind call overwrites it.
     */
    protected static ViewGroup mPlaceHolder;

    /**
     * Builds the keyboard outside any input method service, supplying the inflater and context
     * before its create and initialize callbacks; calling this again replaces the shared keyboard.
     */
    public static void CreateKeyboard(Context context) {
        SoftKeyboard keyboard = new SoftKeyboard();
        LayoutInflater mInflate = LayoutInflater.from(context);
        keyboard.setLayoutInflator(mInflate);
        keyboard.setContext(context);
        keyboard.onCreate();
        keyboard.onCreateInputView();
        keyboard.onCreateCandidatesView();
        keyboard.onInitializeInterface();
        mSoftKeyboard = keyboard;
    }

    public static void BindOnEditText(TextView view, Window window,
                                      ViewGroup viewParent) {
        view.setOnFocusChangeListener(new EditTextFocusListener());
        // Disable soft keyboard
        if (Build.VERSION.SDK_INT <= 10) {
            // TYPE_NULL also becomes the inputType that ShowOnEditText later passes to the
            // keyboard.
            view.setInputType(InputType.TYPE_NULL);
        } else {
            window

                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Class<TextView> cls = TextView.class;
            Method method = null;
            try {
                // The method is looked up by reflection so the call links even where it is
                // missing; any failure is printed and binding still goes on to record the
                // container.
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(false);
                method.invoke(view, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        mPlaceHolder = viewParent;
    }

    public static void BindOnWebView(WebView view, Window window,
                                     LinearLayout viewParent) {
        mPlaceHolder = viewParent;
    }

    public static View ShowOnEditText(TextView view) {
        SoftKeyboard mSoftKeyboard2 = (SoftKeyboard) mSoftKeyboard;
        mSoftKeyboard2.setInputConnection(new EditTextInputConnection(view));
        EditorInfo attribute = new EditorInfo();

        attribute.fieldId = view.getId();
        attribute.inputType = view.getInputType();
        mSoftKeyboard2.onStartInput(attribute, false);
        mSoftKeyboard2.onStartInputView(attribute, false);

        // The input view's parent is the unit that moves between containers, so it is first
        // detached from any earlier one, because a view that has a parent cannot be added again.
        View soft = (View) mSoftKeyboard2.getInutView().getParent();
        if (soft.getParent() != null)
            ((ViewGroup) soft.getParent()).removeView(soft);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        soft.setLayoutParams(mLayoutParams);
        mPlaceHolder.addView(soft);
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any system keyboard the platform may still show for this view's window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return soft;
    }

    /**
     * Takes the same steps as ShowOnEditText with a WebView connection, but does not ask the
     * platform to hide its own keyboard.
     */
    public static View ShowOnWebViewInput(WebView webView) {
        SoftKeyboard mSoftKeyboard2 = mSoftKeyboard;
        InputConnection input = new WebViewInputConnection(webView);
        mSoftKeyboard2.setInputConnection(input);
        EditorInfo attribute = new EditorInfo();
        // 1 equals InputType.TYPE_CLASS_TEXT; it serves as both field id and input type because a
        // page input has no view id.
        final int TYPE_CLASS_TEXT_WEBVIEW_INPUT = 1;
        attribute.fieldId = TYPE_CLASS_TEXT_WEBVIEW_INPUT;
        attribute.inputType = TYPE_CLASS_TEXT_WEBVIEW_INPUT;
        mSoftKeyboard2.onStartInput(attribute, false);
        mSoftKeyboard2.onStartInputView(attribute, false);

        View soft = (View) mSoftKeyboard2.getInutView().getParent();
        if (soft.getParent() != null)
            ((ViewGroup) soft.getParent()).removeView(soft);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        soft.setLayoutParams(mLayoutParams);
        mPlaceHolder.addView(soft);
        return soft;
    }


    /**
     * Returns false without touching the placeholder when no keyboard has been created.
     */
    public static Boolean onHideWindow() {
        if (mSoftKeyboard != null)
            return onHideWindow(mSoftKeyboard);
        return false;
    }

    public static Boolean onHideWindow(SoftKeyboard mSoftKeyboard) {
        Boolean removeSucess = false;
        if (mPlaceHolder != null) {
            // Removes the child that is the keyboard's container view, the same view the show
            // methods added; the result becomes true once such a child is removed.
            for (int i = 0; i < mPlaceHolder.getChildCount(); ++i) {

                if (mPlaceHolder.getChildAt(i) == mSoftKeyboard.getInutView()
                        .getParent()) {
                    mPlaceHolder.removeViewAt(i);
                    removeSucess = true;
                }
            }
        }
        // Runs even when nothing was removed; with a TextView connection, the view is then told
        // that its window lost focus.
        mSoftKeyboard.resetCandidateView();
        InputConnection input = mSoftKeyboard.getCurrentInputConnection();
        if (input instanceof EditTextInputConnection) {
            TextView view = ((EditTextInputConnection) input).textView;
            if (view != null) {
                view.onWindowFocusChanged(false);
            }
        }
        return removeSucess;
    }
}
