/*
 * Shows a user's post-bar profile: the avatar and name come from the launching intent, and three
 * counts (bars, posts and replies) are fetched from the server. init sends three requests with
 * codes 0, 1 and 2. Each reply is parsed for totalCount and written into the TextView that matches
 * its code. Tapping a count row opens User_TiebaAcitivity with the matching list, keyed by the
 * string bar, tie or huitie.
 */
package hg.zp.mengnews.application.tieba.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.CircleImageView;
import hg.zp.mengnews.application.tieba.fragment.Fragment_User_Postbar_info;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.lang.reflect.Type;

import org.xutils.http.HttpMethod;

public class Tieba_UserInfo_Activity extends BaseActivity implements View.OnClickListener, OnRequestListener {
	private Context ctx;
	ImageView goback;
	CircleImageView iv_head;
	LinearLayout ll_bar, ll_tie, ll_huitie;
	TextView tv_nickName, tv_bar_count, tv_tie_count, tv_huitie_count;
	String tieba_head, tiebausername;
	private final int REQUEST_BAR = 0;
	private final int REQUEST_TIE = 1;
	private final int REQUEST_HUITIE = 2;
	String uid = "";
	/**
	 * Page size sent with each count request; this screen only ever asks for page 1.
	 */
	int count = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tieba_userinfo2);
		ctx = this;
		init();
		initWidget();
	}

	/**
	 * The intent extras must be read before the requests because each request sends uid;
	 * initWidget later uses the head and the name.
	 */
	private void init() {
		uid = getIntent().getStringExtra("uid");
		tieba_head = getIntent().getStringExtra("tieba_head");
		tiebausername = getIntent().getStringExtra("tieba_username");
		getRequest(REQUEST_BAR, 1);
		getRequest(REQUEST_TIE, 1);
		getRequest(REQUEST_HUITIE, 1);

	}

	private void initWidget() {
		iv_head = (CircleImageView) findViewById(R.id.iv_head);
		tv_nickName = (TextView) findViewById(R.id.tv_nickName);
		goback = (ImageView) findViewById(R.id.img_goback);
		tv_nickName.setText(tiebausername);
		// The head value is a file key appended to the download URL; a null or empty key leaves
		// the image view untouched.
		if (tieba_head != null && !tieba_head.isEmpty()) {
			String str_url = String.format("http://files.tieba-news.example/ufile/down/%1$s", tieba_head);
			Glide.with(ctx).load(str_url).apply(AppApplication.options).into(iv_head);
        }
        goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
		ll_tie = (LinearLayout) findViewById(R.id.ll_tie);
		ll_huitie = (LinearLayout) findViewById(R.id.ll_huitie);
		tv_bar_count = (TextView) findViewById(R.id.tv_bar_count);
		tv_tie_count = (TextView) findViewById(R.id.tv_tie_count);
		tv_huitie_count = (TextView) findViewById(R.id.tv_huitie_count);
		ll_bar.setOnClickListener(this);
		ll_tie.setOnClickListener(this);
		ll_huitie.setOnClickListener(this);

	}

	/**
	 * Each of the three codes sets userId, pageSize and pageIndex on the shared HttpRequest
	 * instance before its GET; any other code sends nothing.
	 */
	private void getRequest(int method, int page) {
		if (method == REQUEST_BAR) {
			HttpRequest.intance().setQueryStringParameter("userId", uid);
			HttpRequest.intance().setQueryStringParameter("pageSize", "" + count);
			HttpRequest.intance().setQueryStringParameter("pageIndex", "" + page);
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, method,
					"http://api.tieba-news.example/hgmncms/v4/tb/getUserBar", "userbars.txt", Tieba_UserInfo_Activity.this);
		} else if (method == REQUEST_TIE) {
			HttpRequest.intance().setQueryStringParameter("userId", uid);
			HttpRequest.intance().setQueryStringParameter("pageSize", "" + count);
			HttpRequest.intance().setQueryStringParameter("pageIndex", "" + page);
			// Posts and replies use the same getReply endpoint and differ only by parentId: 0 for
			// posts and 1 for replies.
			HttpRequest.intance().setQueryStringParameter("parentId", "0");
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, method,
					"http://api.tieba-news.example/hgmncms/v4/tb/getReply?", "userzhutie.txt", Tieba_UserInfo_Activity.this);
		} else if (method == REQUEST_HUITIE) {
			HttpRequest.intance().setQueryStringParameter("userId", uid);
			HttpRequest.intance().setQueryStringParameter("pageSize", "" + count);
			HttpRequest.intance().setQueryStringParameter("pageIndex", "" + page);
			HttpRequest.intance().setQueryStringParameter("parentId", "1");
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, method,
					"http://api.tieba-news.example/hgmncms/v4/tb/getReply?", "userhuitie.txt", Tieba_UserInfo_Activity.this);
		}

	}

	@Override
	public void onSucess(int method, String rets) {
		// An empty body shows a retry toast instead of being parsed.
		if (!TextUtils.isEmpty(rets)) {
			showNews(rets, method);
		} else {
			Toast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Only totalCount is read, so the same Count type serves all three responses; the local count
	 * here shadows the page-size field.
	 */
	public void showNews(String result, int method) {
		Gson gs = new Gson();
		Type jsonType = new TypeToken<Fragment_User_Postbar_info.Count>() {
		}.getType();
		Fragment_User_Postbar_info.Count count = gs.fromJson(result, jsonType);
		// totalCount is shown as the raw string from the response.
		String scount = count.totalCount;
		if (method == REQUEST_BAR) {
			tv_bar_count.setText(scount);
		} else if (method == REQUEST_TIE) {
			tv_tie_count.setText(scount);
		} else if (method == REQUEST_HUITIE) {
			tv_huitie_count.setText(scount);
		}
	}

	@Override
	public void onFail(int method, String result) {
		VerticalToast.makeText(ctx, getString(R.string.data_false), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Without a user id there is nothing to list, so the tap is ignored.
		if (uid.equals("")) {
			return;
		}
		Intent intent = new Intent(ctx, User_TiebaAcitivity.class);
		String fragment = "";
		switch (v.getId()) {

		case R.id.ll_bar:
			fragment = "bar";
			break;
		case R.id.ll_tie:
			fragment = "tie";
			break;
		case R.id.ll_huitie:
			fragment = "huitie";
			break;

		}
		// User_TiebaAcitivity picks which list fragment to show from this string.
		intent.putExtra("fragment", fragment);
		intent.putExtra("uid", uid);
		startActivity(intent);
	}
}
