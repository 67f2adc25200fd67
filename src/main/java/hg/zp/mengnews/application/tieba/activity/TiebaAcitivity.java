/*
 * Shows the post-bar home screen by placing Fragment_TiebaMain in the fragment container, with a
 * back button that closes the activity and a search button that opens SearchActivity with isfrom
 * set to 1.
 */
package hg.zp.mengnews.application.tieba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.SearchActivity;
import hg.zp.mengnews.application.tieba.fragment.Fragment_TiebaMain;
import hg.zp.mengnews.base.BaseActivity;

public class TiebaAcitivity extends BaseActivity {
    private FragmentActivity ctx;
    FrameLayout fragment_container;
@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tieba);
		ctx=this;
		initWidget();
        }

public void initWidget(){
	FragmentManager fm = getSupportFragmentManager();
	// After recreation the fragment manager already holds the restored fragment, so a new one is
	// added only when the container is empty, which avoids a duplicate.
	if (fm.findFragmentById(R.id.fragment_container) == null) {
	FragmentTransaction ft = fm.beginTransaction();
	Fragment_TiebaMain mainfragment=new Fragment_TiebaMain();
	ft.add(R.id.fragment_container,mainfragment ).show(mainfragment).commit();
	}
	ImageView fl_goback=(ImageView) findViewById(R.id.fl_goback);
	fl_goback.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	});
	ImageView fl_search=(ImageView) findViewById(R.id.fl_search);
	fl_search.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(ctx, SearchActivity.class);
			intent.putExtra("isfrom",1);
			ctx.startActivity(intent);
		}
	});
}

        }
