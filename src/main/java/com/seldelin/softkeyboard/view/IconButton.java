/*
 * Button that draws its text in a bundled asset font, with the control_btn_normal_color text
 * colour, the icon_btn_bg background and no padding.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.seldelin.softkeyboard.R;

public class IconButton extends Button {

	private int normalColor = Color.rgb(145, 145, 145);

	public IconButton(Context context) {
		super(context);
		initStyle();
	}

	public IconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	public IconButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
	}

	private void initStyle() {
		// Replaces the grey from the field initializer with the control_btn_normal_color resource.
		normalColor = getContext().getResources().getColor(
				R.color.control_btn_normal_color);

		setBackgroundColor(Color.TRANSPARENT);
		setBackgroundResource(R.drawable.icon_btn_bg);
		setTextColor(normalColor);
		setPadding(0, 0, 0, 0);
		// The asset font is skipped in the layout editor preview, where isInEditMode is true;
		// otherwise each instance loads ime/fonts/btnfont.ttf anew.
		if (!isInEditMode()) {
			setTypeface(Typeface
					.createFromAsset(getContext().getAssets(), String.format(
							"ime/fonts/%s.ttf", "btnfont")));
		}
	}

}
