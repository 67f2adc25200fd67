/*
 * Shows a topic's header screen with the topic's item list beneath it, using the "ID" extra as the
 * topic key. onCreate reads that ID and the screen size. initWidget then sizes the header band and
 * adds a Fragment_Topic_Recycle tagged "topic1" with the ID. initTitle sends a GET for the topic,
 * and onSucess parses the reply into ListBean_New to fill in the title, the header image and the
 * countdown row. The public static fields point at the views of the most recently created
 * instance.
 */
package hg.zp.mengnews.application.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.fragment.Fragment_Topic_Recycle;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import org.xutils.http.HttpMethod;

public class TopicDetail extends BaseActivity implements OnRequestListener {
	private TextView tvTitle;
	ListBean_New bean = null;
	private FragmentActivity ctx;
	String ID = "";
	/**
	 * Defaults only; onCreate replaces both with the screen size held by AppApplication.
	 */
	int w = 1500;
	int h = 2200;
	private TextView tvTopic;
	private ImageView ivImg;
	RelativeLayout rl_title;
	public static RelativeLayout rl_timedown;
	public static RelativeLayout rl_titlebar;

	private final int  FIRST_LOADING = 0; // 初始化
	private final int  MORE = 1;		  // 下加载更多
	private final int  REFREST = 2;		  // 顶部刷新
	private final int  count = 10; // 每次加载的条目数
	private final int  page = 1; // 默认的页数

	public static RelativeLayout fullScreen;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topicdetail);
		ctx = this;
		Intent intent = getIntent();
		ID = intent.getStringExtra("ID");

		// The header is sized from the width: a 1080 px wide screen gives a band 1080 * 5 / 12 =
		// 450 px tall.
		w = AppApplication.screenWidth;
		h = AppApplication.screenHeight;

		// initWidget must run first, because the request callback writes into views that
		// initWidget looks up.
		initWidget();
		initTitle();
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		try {
			// The query parameter goes on the shared HttpRequest instance before getRequest is
			// called. Request code 0 comes back as the code argument of onSucess and onFail, and
			// any exception thrown here is caught and dropped, so the header stays empty.
			HttpRequest.intance().setQueryStringParameter("topicId", ID);
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, 0, "http://api.news.example/hgmncms/v4/topic/getById?",
					"topicdetaillist.txt", this);
		} catch (Exception e) {
		}
	}

	public static FrameLayout fragment_container;

	/**
	 * 初始化控件
	 */
	public void initWidget() {
		rl_titlebar = findViewById(R.id.rl_titlebar);
		fullScreen = findViewById(R.id.full_screen);
		rl_timedown = findViewById(R.id.rl_timedown);
		tvTopic = findViewById(R.id.tv_register);
		tvTitle = findViewById(R.id.tv_title);
		tv_days = findViewById(R.id.tv_days);

		rl_title = findViewById(R.id.rl_title);
		ViewGroup.LayoutParams lp = rl_title.getLayoutParams();
		// Integer division keeps the band at 5/12 of the width, rounded down.
		lp.height = w * 5 / 12;
		rl_title.setLayoutParams(lp);

		ivImg = findViewById(R.id.iv_img);
		fragment_container = findViewById(R.id.fragment_container);
		ivBack = findViewById(R.id.iv_back);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ctx.finish();
			}
		});

		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction transaction = fManager.beginTransaction();

		Fragment_Topic_Recycle fragmentTab = new Fragment_Topic_Recycle();
		Bundle bundle = new Bundle();
		bundle.putString("ID",ID);
		bundle.putString("sColType", "topic1");
		fragmentTab.setArguments(bundle);
		// The fragment is added only when the container is empty, so a recreated activity keeps
		// the restored fragment instead of stacking a second one.
		if (fManager.findFragmentById(R.id.fragment_container) == null) {
			transaction.add(R.id.fragment_container, fragmentTab,"topic1");
			transaction.show(fragmentTab).commit();
		}
	}

	ImageView ivBack;

	public void onSucess(int code, String result) {
		// A null parse result leaves every view as it was.
		bean = JSON.parseObject(result, ListBean_New.class);
		if (bean != null) {
			tvTitle.setText(bean.main_title_mn);

			ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
			lp.width = w;
			// The image view fills the band. The requested 600x250 crop has the same 12:5 ratio,
			// so it scales to fit without distortion.
			lp.height = w * 5 / 12;
			ivImg.setLayoutParams(lp);
			if (!TextUtils.isEmpty(bean.head_image)) {
				String imgUrl = String.format("http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						bean.head_image, 600, 250);
				Glide.with(ctx).load(imgUrl).apply(AppApplication.options_common).into(ivImg);
			}

			// The countdown row appears only when the flag is set and startdate is non-empty; the
			// date string is shown exactly as received.
			if (bean.is_timedown && !StringUtils.isEmpty(bean.startdate)) {
				rl_timedown.setVisibility(View.VISIBLE);
				tv_days.setText(bean.startdate);
			} else {
				rl_timedown.setVisibility(View.GONE);
			}
		}
	}

	TextView tv_days;

	@Override
	public void onFail(int code, String result) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
