// Stand-in for dkplayer's com.dueeeke.videocontroller.component.VodControlView (the com.dueeeke builds are not served): the same class of
// dkplayer 3.3.7 under its new name, xyz.doikki.videocontroller.component.VodControlView.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
