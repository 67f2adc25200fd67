/*
 * Lists the user's saved favourites from the "collect" preferences file in a grid and opens the
 * chosen one in the article or picture viewer. Each preference key is an item id, and each value
 * is a semicolon-separated string of title, image and source tag. init parses these strings into
 * ColBean rows for CollectAdapter. A tap routes on the row's source tag and then closes the list.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.usercenter.adaper.CollectAdapter;
import hg.zp.mengnews.application.usercenter.bean.ColBean;
import hg.zp.mengnews.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 收藏展示页
 */
public class CollectList extends BaseActivity {

	SharedPreferences col;
	GridView gv_collects;
	ImageView ivBack;
	TextView name;
	RelativeLayout rl_titlebar_name;
	CollectAdapter mAdapter;
	List<ColBean> list = new ArrayList<ColBean>();
	/**
	 * Overwritten while loading and again on each tap; the click handler always reloads it from
	 * the tapped row first.
	 */
	String sfromTag;
	String[] info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectlist);
		init();
	}

	public void init() {
		col = getSharedPreferences("collect", MODE_PRIVATE);
		gv_collects = (GridView) findViewById(R.id.gv_collects);
		ivBack = (ImageView) findViewById(R.id.goback);
		name = (TextView) findViewById(R.id.name);
		rl_titlebar_name = (RelativeLayout) findViewById(R.id.rl_titlebar_name);
		rl_titlebar_name.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);
		name.setText(getString(R.string.mycollections));
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		try {
			// Rows appear in the key set's iteration order, which getAll does not define.
			Map<String, ?> all = col.getAll();
			Set<String> collKeys = all.keySet();
			for (String str : collKeys) {
				ColBean bean = new ColBean();
				bean.sID = str;
				// For example, a value "Title;pic.jpg;2" gives title "Title", image "pic.jpg" and
				// tag "2". Values with fewer than three parts are skipped, and extra parts are
				// ignored. A value that is not a String throws into the catch below, which ends
				// loading before the adapter is set.
				info = ((String) all.get(str)).split(";");
				if (info.length > 2) {
					bean.sTitle = info[0];
					bean.image = info[1];
					bean.sfromTag = info[2];
					sfromTag = info[2];
					list.add(bean);
				}
			}
			mAdapter = new CollectAdapter(this, list);
			gv_collects.setAdapter(mAdapter);
			// The click listener is attached only after the adapter has been set successfully.
			initOnItemClick();
		} catch (Exception e) {
			e.toString();
		}

	}

	/**
	 * gv_collects 点击事件
	 */
	private void initOnItemClick() {
		gv_collects.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,

			int position, long id) {
				sfromTag = list.get(position).sfromTag;
				// Tags 0, 1, 3, 4, 6 and 7 open WebArticle with the item id in both URL extras.
				// sFrom maps 0 to article, 1 to gov, 3 to union, 4 to tieba, 6 to imedia and 7 to
				// baoliao.
				if (sfromTag.equals("0") || sfromTag.equals("1") || sfromTag.equals("3") || sfromTag.equals("4") || sfromTag.equals("6") || sfromTag.equals("7")) {// 文章

					Intent intent = new Intent();
					intent.setClass(CollectList.this, WebArticle.class);
					intent.putExtra("sContentUrl2", list.get(position).sID);
					intent.putExtra("sContentUrl", list.get(position).sID);
					intent.putExtra("hasVideo", false);
					intent.putExtra("icoUrl", "");
					intent.putExtra("sfromActivity", "collectlist");
					if (sfromTag.equals("0")) {
						intent.putExtra("sFrom", "article");
					} else if (sfromTag.equals("1")) {
						intent.putExtra("sFrom", "gov");
					} else if (sfromTag.equals("3")) {
						intent.putExtra("sFrom", "union");
					} else if (sfromTag.equals("4")) {
						intent.putExtra("sFrom", "tieba");
					} else if (sfromTag.equals("6")) {
						intent.putExtra("sFrom", "imedia");
					} else if (sfromTag.equals("7")) {
						intent.putExtra("sFrom", "baoliao");
					}
					startActivity(intent);
				} else if (sfromTag.equals("2")) {// 图组

					// Tag 2 opens PicActivity with the item id, starting at picIndex 1.
					Intent intent = new Intent();
					intent.putExtra("Id", list.get(position).sID);
					intent.putExtra("picIndex", 1);
					intent.putExtra("sfromActivity", "collectlist");
					intent.setClass(CollectList.this, PicActivity.class);
					startActivity(intent);
				}
				// The list closes after every tap, including taps on rows whose tag matches no
				// branch and so open nothing.
				CollectList.this.finish();
			}
		});

	}

}
