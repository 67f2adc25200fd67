/*
 * Shows an about screen: it sets a custom font on the title and on each link view, fills each link
 * view with its title, stores its URL in the view's tag for LinkClickListener to open, shows the
 * app's version name and closes on the back button. The links table drives that loop, and LinkItem
 * is its plain id, title and URL record.
 */
package com.seldelin.softkeyboard.activities;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seldelin.softkeyboard.R;

public class AboutActivity extends Activity {

	/**
	 * Each id must name a TextView in about_view_layout, because the loop below calls setters on
	 * the found view without a null check.
	 */
	LinkItem[] links = new LinkItem[] {
			new LinkItem(R.id.vt_link_seldelin, "", "http://www.vendor.example"),
			new LinkItem(R.id.vt_link_ime, "", "http://ime.vendor.example"),
			new LinkItem(R.id.vt_link_search, "", "http://search.vendor.example"),
			new LinkItem(R.id.vt_link_office, "", "http://office.vendor.example"),
			new LinkItem(R.id.vt_link_mednee,
					"", "") };

	/**
	 * This one listener instance is shared by all link views.
	 */
	private View.OnClickListener linkOnclickListener = new LinkClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_view_layout);

		TextView about_view_tv_description = (TextView) findViewById(R.id.about_view_tv_description);

		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		Typeface tf = Typeface.createFromAsset(getAssets(), "ime/fonts/MQG8103.ttf");

		TextView tv_ime_name = (TextView) findViewById(R.id.vt_ime_name);
		tv_ime_name.setTypeface(tf);

		for (int i = 0; i < links.length; i++) {
			LinkItem link = links[i];
			TextView link_view = (TextView) findViewById(link.id);
			link_view.setTypeface(tf);
			link_view.setText(link.title);
			// The URL rides in the view tag so the shared listener can tell which link was
			// clicked.
			link_view.setTag(link.url);
			link_view.setTextColor(Color.BLACK);
			link_view.setOnClickListener(linkOnclickListener);
		}

		// Appending an empty string turns a null versionName into the text "null".
		about_view_tv_description.setText(packageInfo.versionName + "");
		((Button) findViewById(R.id.back_button))
				.setOnClickListener(new AboutBackListener(this));

		findViewById(R.id.about_view_btn_update);
	}

	/**
	 * Record of a link view's id, the text it shows and the URL LinkClickListener opens for it.
	 */
	public final class LinkItem {
		public int id;
		public String title;
		public String url;

		public LinkItem(int id, String title, String url) {
			this.id = id;
			this.title = title;
			this.url = url;
		}
	}

}
