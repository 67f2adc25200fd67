/*
 * Shows a preview for a pressed key as either an icon or text, inflating a layout with two text
 * views and an image view. setIcon and setPreviewText each switch the visibility of those three
 * views, and text is routed by its first character into the Mongolian view or into the English
 * view with a Roboto or icon font. When both are called, the later call decides what stays
 * visible, because non-null text hides the icon and a non-null icon hides both text views.
 */
package com.seldelin.softkeyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class KeyPreviewView extends LinearLayout {
  private TextView mongolianTextView;
  private TextView englishTextView;

  private ImageView iconView;

  /**
   * Holds the last text passed to setPreviewText, null included.
   */
  private CharSequence previewText;

  private Typeface robotoTypeface;
  private Typeface iconTypeface;


  public KeyPreviewView(Context context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.key_preview_view, this);
    mongolianTextView = (TextView) findViewById(R.id.key_preview_mongolian_text_view);
    englishTextView = (TextView) findViewById(R.id.key_preview_english_text_view);
    iconView = (ImageView) findViewById(R.id.key_preview_imageView);

    // Both typefaces are loaded once from the app assets and reused by every setPreviewText call.
    robotoTypeface = Typeface.createFromAsset(getContext().getAssets(),
        "ime/fonts/Roboto-Regular.ttf");
    iconTypeface = Typeface.createFromAsset(getContext().getAssets(),
        "ime/fonts/iconfont.ttf");

  }

  /**
   * A null icon hides the image view but leaves the text views as they are; the drawable is set
   * either way.
   */
  public final void setIcon(Drawable icon) {
    if (icon != null) {
      englishTextView.setVisibility(View.GONE);
      mongolianTextView.setVisibility(View.GONE);
      iconView.setVisibility(View.VISIBLE);
    } else {
      iconView.setVisibility(View.GONE);
    }
    iconView.setImageDrawable(icon);
  }

  public final void setPreviewText(CharSequence text) {
    previewText = text;

    // Null text hides both text views and returns without touching the icon view.
    if (previewText == null) {
      englishTextView.setVisibility(View.GONE);
      mongolianTextView.setVisibility(View.GONE);
      return;
    }

    iconView.setVisibility(View.GONE);

    // Only the first character picks the view, and an empty non-null text makes charAt(0) throw.
    // For example 'A' (0x41) goes to the English view in Roboto, 0xe300 to the Mongolian view, and
    // 0xe600 or above to the English view in the icon font.
    if (previewText.charAt(0) < 0xe234) {
      mongolianTextView.setVisibility(View.GONE);
      englishTextView.setVisibility(View.VISIBLE);
      englishTextView.setTypeface(robotoTypeface);
      englishTextView.setText(previewText);
    } else if (previewText.charAt(0) < 0xe600) {
      mongolianTextView.setVisibility(View.VISIBLE);
      englishTextView.setVisibility(View.GONE);
      // No typeface is set here for the Mongolian view, so it keeps the one the layout gives it.
      mongolianTextView.setText(previewText);
    } else {
      mongolianTextView.setVisibility(View.GONE);
      englishTextView.setVisibility(View.VISIBLE);
      englishTextView.setTypeface(iconTypeface);
      englishTextView.setText(previewText);
    }
  }
}
