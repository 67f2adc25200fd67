/*
 * Logs each requested image source under "Image Path" and returns null for every source, so Html
 * gets no drawable for any image.
 */
package com.seldelin.android.widget;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import java.net.URL;

final class UrlImageGetter implements Html.ImageGetter { 
	
	private Drawable drawable = null;

	UrlImageGetter(StaticLayoutTestView view) {
	}
	
    @Override
    public final Drawable getDrawable(String source) { 
            Log.d("Image Path", source);
            try {
                    URL url = new URL(source);
            } catch (Exception ee) {
            }
            return null;
    }
}
