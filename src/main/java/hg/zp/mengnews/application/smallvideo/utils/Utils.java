package hg.zp.mengnews.application.smallvideo.utils;

import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /**
     * Takes a view out of its parent so that it can be added to another one (the player moving
     * from page to page).
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
