/*
 * Button drawn in the asset font that keeps a checked flag and shows it by text colour:
 * checkedColor when checked, the control_btn_normal_color resource otherwise.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.seldelin.softkeyboard.R;

public class IconCheckButton extends Button {
	private int normalColor;
	private int checkedColor = Color.rgb(255, 155, 76);
	/**
	 * Starts false, so a new button shows normalColor.
	 */
	private Boolean checked = false;

	public IconCheckButton(Context context) {
		super(context);
		initStyle();
	}

	public IconCheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	public IconCheckButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
	}

	private void initStyle() {
		normalColor = getContext().getResources().getColor(
				R.color.control_btn_normal_color);
		setBackgroundColor(Color.TRANSPARENT);
		setTextColor(normalColor);
		setPadding(0, 0, 0, 0);
		if (!isInEditMode()) {
			setTypeface(Typeface
					.createFromAsset(getContext().getAssets(), String.format(
							"ime/fonts/%s.ttf", "btnfont")));
		}
	}

	public final Boolean getChecked() {
		return checked;
	}

	public final void setChecked(Boolean checked) {
		this.checked = checked;
		// Changes the state without a click, so no click listener runs.
		setTextColor(checked ? checkedColor : normalColor);
		invalidate();
	}

	@Override
	public boolean performClick() {
		Boolean result = super.performClick();
		// super.performClick returns true only when a click listener ran, so a button with no
		// listener never toggles; with a listener, a checked button becomes unchecked and goes
		// back to normalColor.
		if (result) {
			checked = !checked;
			setTextColor(checked ? checkedColor : normalColor);
			invalidate();
		}
		return result;
	}

}
