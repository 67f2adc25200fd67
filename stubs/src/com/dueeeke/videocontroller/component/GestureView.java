// Stand-in for dkplayer's com.dueeeke.videocontroller.component.GestureView (the com.dueeeke builds are not served): the same class of
// dkplayer 3.3.7 under its new name, xyz.doikki.videocontroller.component.GestureView.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
