/*
 * Hosts Fragment_Vote in the fragment container, with a back icon that closes the screen.
 */
package hg.zp.mengnews.application.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.fragment.Fragment_Vote;
import hg.zp.mengnews.base.BaseActivity;

public class VoteActivity extends BaseActivity {

	ImageView img_goback;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote);
		init();
	}

	/**
	 * 初始化
	 */
	private void init(){
		img_goback = findViewById(R.id.img_goback);
		img_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		Fragment_Vote fragmentTab = new Fragment_Vote();
		FragmentManager fManager = getSupportFragmentManager();
		// The transaction is started only when the container is empty, so a recreated activity
		// does not add a second vote fragment over the restored one.
		if (fManager.findFragmentById(R.id.fragment_container) == null) {
			FragmentTransaction transaction = fManager.beginTransaction();
			transaction.add(R.id.fragment_container, fragmentTab);
			transaction.show(fragmentTab).commit();
		}
	}

}
