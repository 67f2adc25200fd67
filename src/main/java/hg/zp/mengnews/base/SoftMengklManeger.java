package hg.zp.mengnews.base;

import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldelin.softkeyboard.embedded.SoftKeyboardFactory;

import hg.zp.mengnews.utils.SPUtils;

/**
 * Binds the embedded Mongolian keyboard (com.seldelin) to a field or a web page, only when the user
 * chose it in the settings (SP inputchoice); otherwise the system keyboard stays. Once bound, focus
 * on the field shows the keyboard inside placeHolder (SoftKeyboardFactory.ShowOnEditText) and
 * leaving it hides it (onHideWindow); a page shows it from its script (ShowOnWebViewInput).
 */
public class SoftMengklManeger {

    public static void bindSoftkeyboard(TextView view, Window window, LinearLayout placeHolder) {
        if (view == null || placeHolder == null || !SPUtils.getBoolean(view.getContext(), "inputchoice", false)) {
            return;
        }
        SoftKeyboardFactory.BindOnEditText(view, window, placeHolder);
    }

    public static void bindSoftkeyboard_webview(WebView view, Window window, LinearLayout placeHolder) {
        if (view == null || placeHolder == null
                || !SPUtils.getBoolean(view.getContext(), "inputchoice", false)) {
            return;
        }
        SoftKeyboardFactory.BindOnWebView(view, window, placeHolder);
    }
}
