/*
 * Hosts Fragment_BaiKeMain in the container of the activity_tieba layout, adding it at most once.
 * It also wires a back button that finishes the activity and a search button that opens
 * SearchActivity.
 */
package hg.zp.mengnews.application.baike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.fragment.Fragment_BaiKeMain;
import hg.zp.mengnews.application.news.activity.SearchActivity;
import hg.zp.mengnews.base.BaseActivity;

public class BKMain extends BaseActivity {
	private FragmentActivity ctx;
	FrameLayout fragment_container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tieba);
		ctx = this;
		initWidget();
	}

	public void initWidget() {
		// After recreation the fragment manager restores the earlier fragment, so adding only when
		// the container is empty avoids stacking a second copy.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			FragmentTransaction mtransaction = getSupportFragmentManager().beginTransaction();
			Fragment_BaiKeMain fragBaiKeMain = new Fragment_BaiKeMain();
			mtransaction.add(R.id.fragment_container, fragBaiKeMain).show(fragBaiKeMain).commit();
		}

		ImageView fl_back = findViewById(R.id.fl_goback);
		fl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageView fl_search = findViewById(R.id.fl_search);
		fl_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(ctx, SearchActivity.class);
				// SearchActivity receives 3 under the isfrom extra.
				mintent.putExtra("isfrom", 3);
				ctx.startActivity(mintent);
			}
		});
	}
}
