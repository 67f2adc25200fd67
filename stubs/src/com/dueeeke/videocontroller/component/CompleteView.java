// Stand-in for dkplayer's com.dueeeke.videocontroller.component.CompleteView (the com.dueeeke builds are not served): the same class of
// dkplayer 3.3.7 under its new name, xyz.doikki.videocontroller.component.CompleteView.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
