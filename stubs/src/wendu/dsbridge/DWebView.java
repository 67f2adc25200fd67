// Stand-in for DSBridge's wendu.dsbridge.DWebView (not served): the app uses it as a plain
// WebView (its own JavaScript interfaces, no DSBridge calls), so this is a WebView with the
// constructors that code and layouts need.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
