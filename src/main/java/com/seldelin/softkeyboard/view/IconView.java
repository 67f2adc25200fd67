/*
 * TextView that shows its text in the bundled btnfont asset font, with the
 * control_btn_normal_color resource colour, a transparent background and no padding.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seldelin.softkeyboard.R;

public class IconView extends TextView {

	/**
	 * initStyle overwrites this with the resource colour before any text colour is set, so this
	 * grey is never shown.
	 */
	private int normalColor = Color.rgb(145, 145, 145);

	public IconView(Context context) {
		super(context);
		initStyle();
	}

	public IconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	public IconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
	}

	private void initStyle() {
		normalColor = getContext().getResources().getColor(
				R.color.control_btn_normal_color);
		setBackgroundColor(Color.TRANSPARENT);
		setTextColor(normalColor);
		setPadding(0, 0, 0, 0);
		// The font is not loaded in the layout editor preview.
		if (!isInEditMode()) {
			setTypeface(Typeface
					.createFromAsset(getContext().getAssets(), String.format(
							"ime/fonts/%s.ttf", "btnfont")));
		}
	}
}
