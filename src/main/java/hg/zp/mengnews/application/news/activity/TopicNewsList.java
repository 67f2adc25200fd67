/*
 * Opens the list for one column of a topic. The "columnId" and "topicId" extras are passed,
 * together with sColType "topic2", into a Fragment_News_Recycle placed in the container. onDestroy
 * clears each public static view field only if it still points at this instance's view, so it
 * never wipes fields a newer instance has already set.
 */
package hg.zp.mengnews.application.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.fragment.Fragment_News_Recycle;
import hg.zp.mengnews.base.BaseActivity;

/**
 * 专题列表
 * 
 */
public class TopicNewsList extends BaseActivity {

	private FragmentActivity ctx;
	String ID = "";
	int w = 1500;
	int h = 2200;
	private TextView tvTopic;
	public static RelativeLayout fullScreen;

	public static RelativeLayout rl_titlebar;
	String topicId = "";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topicnewslist);
		Intent intent = getIntent();
		// ID holds the column, not the topic; the topic goes to the fragment separately as
		// "topicId".
		ID = intent.getStringExtra("columnId");
		topicId = intent.getStringExtra("topicId");
		initWidget();
	}

	public static FrameLayout fragment_container;

	/**
	 * 初始化控件
	 */
	public void initWidget() {
		rl_titlebar = findViewById(R.id.rl_titlebar);
		fullScreen = findViewById(R.id.full_screen);
		fragment_container = findViewById(R.id.fragment_container);
		ivBack = findViewById(R.id.iv_back);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction transaction = fManager.beginTransaction();

		Fragment_News_Recycle fragmentTab = new Fragment_News_Recycle();
		Bundle bundle = new Bundle();
		bundle.putString("ID",ID);
		bundle.putString("sColType", "topic2");
		bundle.putString("topicId", topicId);
		fragmentTab.setArguments(bundle);
		// The fragment is skipped when one is already attached, for example one restored after
		// recreation.
		if (fManager.findFragmentById(R.id.fragment_container) == null) {
			transaction.add(R.id.fragment_container, fragmentTab);
			transaction.show(fragmentTab).commit();
		}

	}

	ImageView ivBack;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// This compares references, not contents: the field is nulled only when it still holds
		// this activity's own view.
		if (fullScreen == findViewById(R.id.full_screen)) {
			fullScreen = null;
		}
		if (rl_titlebar == findViewById(R.id.rl_titlebar)) {
			rl_titlebar = null;
		}
		if (fragment_container == findViewById(R.id.fragment_container)) {
			fragment_container = null;
		}
		// The fields are cleared before super.onDestroy, while findViewById can still resolve this
		// instance's views for the comparison.
		super.onDestroy();
	}

}
