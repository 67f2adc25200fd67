// Stand-in for dkplayer's com.dueeeke.videocontroller.component.LiveControlView (the com.dueeeke builds are not served): the same class of
// dkplayer 3.3.7 under its new name, xyz.doikki.videocontroller.component.LiveControlView.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class LiveControlView extends xyz.doikki.videocontroller.component.LiveControlView {

    public LiveControlView(Context context) {
        super(context);
    }

    public LiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
