// Stand-in for dkplayer's com.dueeeke.videocontroller.component.TitleView (the com.dueeeke builds are not served): the same class of
// dkplayer 3.3.7 under its new name, xyz.doikki.videocontroller.component.TitleView.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
