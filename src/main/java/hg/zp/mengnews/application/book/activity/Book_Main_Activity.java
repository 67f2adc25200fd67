package hg.zp.mengnews.application.book.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.fragment.Fragment_BookMain;
import hg.zp.mengnews.base.BaseActivity;

/**
 * The drawer's book screen: hosts Fragment_BookMain (bookshelf, recommended, categories).
 */
public class Book_Main_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tieba);
		if (savedInstanceState == null) {
			Fragment_BookMain fragBookMain = new Fragment_BookMain();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragBookMain).show(fragBookMain).commit();
		}
		ImageView fl_back = findViewById(R.id.fl_goback);
		fl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// book search is a tag of SearchActivity opened from the other screens
		findViewById(R.id.fl_search).setVisibility(View.GONE);
	}
}
