// Stand-in for zhy highlight's zhy.com.highlight.interfaces.HighLightInterface (not served).
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** Called once the screen has been laid out, so the views to light have their places. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called when the user taps the guide overlay. */
    interface OnClickCallback {
        void onClick();
    }
}
