package hg.zp.mengnews.application.tieba.activity;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.CommentsActivity_web;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.application.tieba.bean.TieContentBean;
import hg.zp.mengnews.application.usercenter.activity.CollectList;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.activity.MobileReg;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.dialog.FontSizeAlerDialog;
import hg.zp.mengnews.base.dialog.ReplyDialogFragment;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.DbHelper;
import hg.zp.mengnews.utils.FileUtil;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

public class WebArticle_Tieba extends BaseActivity implements OnRequestListener, View.OnClickListener {
	private WebView webView;
	String sUrl = "";
	String jsonStr = "";
	// 访问网络常量
	// 请求标记
	private final int LOADARTICLE_CODE = 0;// 初始化
	private final int LOADCOMMENTS_CODE = 1;// 加入评论列表
	private final int LOAD_PRAISE_CODE = 3;// 赞
	private final int LOAD_SHARE_CODE = 4;// 分享
	private final int LOAD_READ_CODE = 5;// 阅读
	public static ProgressBar spinner;
	WebSettings settings;
	TieContentBean bean;
	ImageView iv_back;
	TextView tv_input;
	ImageView tv_collect;
	ImageView ivPraise;
	TextView tvPraise;
	ImageView tv_share;
	ImageView webview_font_size;
	// 综合评论
	TextView tv_comments;
	Context mContext;
	// 音频
	SeekBar seek;
	RelativeLayout rlAudio, rlHeadViewPager;
	ImageView audioBtn;
	TextView currentText, durationText;
	// 从新闻访问 或者 从policy访问
	String sFrom;
	boolean isAudio = false;
	boolean isTrackingTouch = false;

	private SQLiteDatabase db;
	Handler mHandler;
	String[] pic_list;
	FontSizeAlerDialog fontsizeAlerDialog;
	// 常量
	final String MEDIA_BROCASE_ACTION = "hg.zp.mengnews.application.news.activity.WebArticle";
	// 状态栏高度
	int statusBarHeight;
	public static String sContentID = "", sTitle, commentContent, bar_id = "";

	TieContentBean tiebean = new TieContentBean();
	String sfromTag = "0";
	// 收藏的 Shared Preference
	SharedPreferences pre_col;
	private boolean isCollect = false;
	// 用户id
	String sUserID;
	String sfromActivity = "";
	// 文章评论列表
	private List<List_TieBa.Posting> commentsList = new ArrayList<List_TieBa.Posting>();
	String icoUrl = "";
	UMImage image = null;
	String shareText = "";
	// 是否分享过
	private boolean isShare = false;
	public ReplyDialogFragment mydialog;
	String sMengWen = "";

	String dir_db = "";
	String dbName = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.webarticle);
		mContext = this;
		initWidget();
		init();

		dir_db = Environment.getExternalStorageDirectory().toString();
		dbName = dir_db + getString(R.string.dbname);
		getRequest(LOADARTICLE_CODE);
	}

	private void initWidget() {
		webView = (WebView) findViewById(R.id.webView);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_input = (TextView) findViewById(R.id.tv_input);
		tv_collect = (ImageView) findViewById(R.id.tv_collect);
		ivPraise = (ImageView) findViewById(R.id.iv_praise);
		tvPraise = (TextView) findViewById(R.id.tv_praise);
		tv_share = (ImageView) findViewById(R.id.tv_share);
		webview_font_size = (ImageView) findViewById(R.id.webview_font_size);
		tv_comments = (TextView) findViewById(R.id.tv_comments);

		// 监听事件
		iv_back.setOnClickListener(this);
		tv_input.setOnClickListener(this);
		tv_collect.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		webview_font_size.setOnClickListener(this);
		tv_comments.setOnClickListener(this);
		ivPraise.setOnClickListener(this);

		spinner = (ProgressBar) findViewById(R.id.pb);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.iv_back:
			if (sfromActivity.equals("collectlist")) {
				this.startActivity(new Intent(this, CollectList.class));
			}
			finish();
			break;

		case R.id.tv_comments:
			intent = new Intent(this, CommentsActivity_web.class);
			intent.putExtra("sContentID", sContentID);
			intent.putExtra("sTitle", bean.mainTitle);
			startActivity(intent);
			break;

		case R.id.tv_input:
			sUserID = SPUtils.getString(this, "loginid", "");
			if (sUserID.equals("")) {
				startActivity(new Intent(this, Login.class));
				return;
			}
			showCommentDialog();
			break;

		case R.id.webview_font_size:
			showFontSizeDialog();
			break;

		case R.id.tv_collect:
			if (isCollect) {
				reCollect();
			} else {
				addCollect();
			}
			break;

		case R.id.tv_share:
			shareFun();
			break;

		case R.id.iv_praise:
			// 每篇只赞一次
			if (searchArticleID("PraiseTable", sContentID).equals("")) {
				getRequest(LOAD_PRAISE_CODE);
			}
			break;
		}
	}

	private void init() {
		isAudio = getIntent().getBooleanExtra("isAudio", false);
		settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(true);
		settings.setSupportMultipleWindows(true);
		settings.setGeolocationEnabled(true);
		settingsFontsize(SPUtils.getString(mContext, "fontsize", "2"));
		webView.setWebChromeClient(mChromeClient);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setBackgroundColor(0);
		webView.addJavascriptInterface(new JavaScriptObject(mContext), "contentObj");
		// 获取状态栏高度
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		statusBarHeight = r.top;
		// 计算webview的高度
		RelativeLayout.LayoutParams wvParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
		if (isAudio) {
			wvParams.height = (int) (AppApplication.screenHeight - statusBarHeight - 170 * AppApplication.density);
		} else {
			wvParams.height = (int) (AppApplication.screenHeight - statusBarHeight - 50 * AppApplication.density);
		}
		webView.setLayoutParams(wvParams);

		sfromActivity = getIntent().getStringExtra("sfromActivity");
		if (sfromActivity == null)
			sfromActivity = "";
		// 如果是文章活动界面跳转，获取sContentUrl
		sContentID = getIntent().getStringExtra("sContentUrl");
		bar_id = getIntent().getStringExtra("bar_id");
		sFrom = getIntent().getStringExtra("sFrom");

		if (sFrom.equals("article")) {
			sUrl = String.format("http://api.news.example/hgmncms/v4/story/getDetail?storyId=%1$s", sContentID);
			sfromTag = "0";
		} else if (sFrom.equals("gov")) {
			sUrl = String.format("http://api.news.example/hgmncms/v4/gov/getDetail?id=%1$s", sContentID);
			sfromTag = "1";
		} else if (sFrom.equals("union")) {
			sUrl = String.format("http://api.news.example/hgmncms/v4/gov/getDetail?id=%1$s", sContentID);
			sfromTag = "3";
		} else if (sFrom.equals("tieba")) {
			sUrl = String.format("http://api.news.example/hgmncms/v4/tb/getPostingById?postingId=%1$s", sContentID);
			sfromTag = "4";
		}
		pre_col = getSharedPreferences("collect", MODE_PRIVATE);
		// 读取该文章是否收藏
		Map<String, ?> map = pre_col.getAll();
		if (map.containsKey(sContentID)) {
			tv_collect.setBackgroundResource(R.drawable.ic_title_has_collected);
			isCollect = true;
		} else {
			tv_collect.setBackgroundResource(R.drawable.ic_title_collect);
			isCollect = false;
		}
		getRequest(LOADARTICLE_CODE);
	}

	public void wakeUpAndUnlock(Context context) {
		// 解除锁屏
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
		kl.disableKeyguard();
		// 点亮屏幕
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,
				"bright");
		wl.acquire();
		wl.release();
	}

	// ================================================================================================================
	// 请求数据的方法
	/**
	 * 
	 * 功能:请求网络，获取数据
	 * 
	 * @param type
	 *            请求标记
	 */
	private void getRequest(int type) {
		String sCountFrom = "";
		if (sFrom.equals("union") || sFrom.equals("gov")) {
			sCountFrom = "http://testapi.news.example/hgmncms/v1/govstory?";
		} else {
			sCountFrom = "http://api.news.example/hgmncms/v4/story/setCount";
		}

		if (type == LOADARTICLE_CODE)// 获取
		{
			HttpRequest.intance().getRequest(this, HttpMethod.GET, type, sUrl, "tiebaarticle" + sContentID + ".txt",
					this);

		} else if (type == LOADCOMMENTS_CODE)// 获取评论列表
		{
			// 传入参数
			HttpRequest.intance().setBodyParameter("storyId", sContentID);
			HttpRequest.intance().setQueryStringParameter("pageSize", "5");
			HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
			// 获取 url：
			HttpRequest.intance().getRequest(mContext, HttpMethod.GET, type,
					"http://api.news.example/hgmncms/v4/story/getComment", sContentID + "commentslist.txt", this);

		} else if (type == LOAD_PRAISE_CODE)// 点赞
		{
			HttpRequest.intance().setBodyParameter("storyId", sContentID);
			HttpRequest.intance().setQueryStringParameter("updateType", "praise");
			HttpRequest.intance().getRequest(mContext, HttpMethod.GET, type, sCountFrom, sContentID + "praisecount.txt",
					this);
		} else if (type == LOAD_SHARE_CODE) {
			HttpRequest.intance().setBodyParameter("storyId", sContentID);
			HttpRequest.intance().setQueryStringParameter("updateType", "share");
			HttpRequest.intance().getRequest(mContext, HttpMethod.GET, type, sCountFrom, sContentID + "sharecount.txt",
					this);
		} else if (type == LOAD_READ_CODE) {
			HttpRequest.intance().setBodyParameter("storyId", sContentID);
			HttpRequest.intance().setQueryStringParameter("updateType", "read");
			HttpRequest.intance().getRequest(mContext, HttpMethod.GET, type, sCountFrom, sContentID + "readcount.txt",
					this);
		}

	}

	@Override
	public void onFail(int requestCode, String anyTag) {

	}

	@Override
	public void onSucess(int requestCode, String result) {
		Gson gson = new Gson();
		if (requestCode == LOAD_PRAISE_CODE)// 点赞
		{
			dealResult(result, "PraiseTable");

		} else if (requestCode == LOAD_SHARE_CODE) {
			dealResult(result, "ShareTable");
		} else if (requestCode == LOAD_READ_CODE)// 阅读
		{
			dealResult(result, "ReadTable");
		} else if (requestCode == LOADARTICLE_CODE) {
			bean = JSON.parseObject(result, TieContentBean.class);
			if (bean != null) {
				commentsList = bean.postings;
				loadHtmlFromAssets();
			}
		}
	}

	private void dealResult(String result, String sTable) {
		if (!result.equals("")) {
			try {
				JSONObject jObject = JSONObject.parseObject(result);
				boolean isSuccess = jObject.getBoolean("isSuccess");
				if (isSuccess) {
					insert2PraiseTable(sTable, sContentID);
					if (sTable.equals("PraiseTable")) {
						String count = jObject.getString("count");
						tvPraise.setText(count);
						ivPraise.setBackgroundResource(R.drawable.praise_grey);
					}
				}
			} catch (Exception e) {

			}
		}
	}

	public void insert2PraiseTable(String tablename, String sArticleID) {
		try {
			db = DbHelper.getDb(dbName);
			String sql = "insert into " + tablename + "    (sArticleID) values(?)";
			db.execSQL(sql, new Object[] { sArticleID });
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

	private void loadHtmlFromAssets() {
		String sHtml = FileUtil.readAssest(this, "html/content.html");
		String sFont = "@fontName0";
		sHtml = sHtml.replace(sFont, "HGMWXB_NMBS");
		sFont = "@fontPath0";
		sHtml = sHtml.replace(sFont, "HGMWXB_NMBS.ttf");
		String versionCode = Build.VERSION.RELEASE.substring(0, 1);
		sTitle = bean.mainTitle;
		String sConnent = bean.mainContent, sAuth = bean.users.name, sTheme = bean.postBarName, sAuther = "";
		sAuther = htmlText(bean.createTimeFormat) + "&nbsp;&nbsp;&nbsp;" + htmlText(sAuth) + "&nbsp;&nbsp;&nbsp;"
				+ htmlText(sTheme);// 作者
		sHtml = sHtml.replace("@title", htmlText(sTitle));
		sHtml = sHtml.replace("@auther", sAuther);
		// 设置被投票数
		sHtml = sHtml.replace("@toupiao", "");
		// 内容图文
		sHtml = sHtml.replace("@content", htmlText(sConnent));
		// 添加css
		sHtml = sHtml.replace("@divcss", "<link rel=\"stylesheet\" href=\"comment.css\" type=\"text/css\"/>");
		String comment_str = "";

		if (commentsList.size() > 0) {
			for (int i = 0; i < commentsList.size(); i++) {
				comment_str += "<li class=\"am-comment\"><img src=\"user_default_head_image.png\" alt=\"\" class=\"am-comment-avatar photo-img\"><div class=\"am-comment-meta \"><span style='font-size:22px;color:#000;margin-bottom:20px'>"
						+ htmlText(commentsList.get(i).users.name) + "</span>   <time "
						+ "class=\"fontArial\" style='font-size:18px'" + ">" + htmlText(commentsList.get(i).createTime)
						+ "</time></div><div class=\"am-comment-main\"><div class=\"am-comment-bd \">"
						+ htmlText(commentsList.get(i).mainContent) + "</div></div></li>";
			}
			sHtml = sHtml.replace("@comments", comment_str);
			String moreText = getString(R.string.get_more);
			sHtml = sHtml.replace("@moreBtn", "");
		} else {
			sHtml = sHtml.replace("@comments", "");
			sHtml = sHtml.replace("@moreBtn", "");
		}

		sHtml = sHtml.replace("@aboutnews", "");

		sHtml = sHtml.replace("@abouttag", "");

		if (!isAudio) {
			sHtml = sHtml
					.replace(
							"@minheight",
							(AppApplication.screenHeight - statusBarHeight) / AppApplication.density - 50 - 40 - 61
									+ "px");
		} else {
			sHtml = sHtml.replace(
					"@minheight",
					(AppApplication.screenHeight - statusBarHeight) / AppApplication.density - 50 - 40 - 120 - 61
							+ "px");
		}
		webView.loadDataWithBaseURL("file:///android_asset/html/", sHtml, "text/html", "UTF-8", null);
		spinner.setVisibility(View.GONE);
		if (bean != null) {
			try {
				icoUrl = getIntent().getStringExtra("icoUrl");
				icoUrl = icoUrl.split(";")[0];
			} catch (Exception e) {

			}
		}

		String message = searchArticleID("PraiseTable", sContentID);
		if (message.equals("")) {
			ivPraise.setBackgroundResource(R.drawable.praise);
		} else {
			ivPraise.setBackgroundResource(R.drawable.praise_grey);
		}
	}

	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private WebChromeClient mChromeClient = new WebChromeClient() {
		private View myView = null;

		private CustomViewCallback myCallback = null;

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// 调用js调整页面图片大小
			webView.loadUrl("javascript:ResizeImages()");
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			callback.invoke(origin, true, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
				long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
				android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
				return;
			}
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
			parent.addView(view);
			myView = view;
			myCallback = callback;
			mChromeClient = this;
		}

		@Override
		public void onHideCustomView() {
			if (myView != null) {
				if (myCallback != null) {
					myCallback.onCustomViewHidden();
					myCallback = null;
				}

				ViewGroup parent = (ViewGroup) myView.getParent();
				parent.removeView(myView);
				parent.addView(webView);
				myView = null;
			}
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			result.cancel();
			return true;
		}
	};

	// 显示回帖对话框
	public void showCommentDialog() {
		tiebean.userId = sUserID;
		tiebean.parentId = sContentID;
		tiebean.pass = true;
		// 吧id
		tiebean.postbarId = bar_id;
		// 无主题
		tiebean.mainTitle = "";
		mydialog = new ReplyDialogFragment(mContext, "webArticle_tieba", tiebean);
		mydialog.show(getSupportFragmentManager(), "tag");
	}

	private void showFontSizeDialog() {
		fontsizeAlerDialog = new FontSizeAlerDialog(mContext) {

			@Override
			public void confirmCallBack(String chooseString) {
				settingsFontsize(chooseString);
				SPUtils.setString(mContext, "fontsize", chooseString);

				fontsizeAlerDialog.dismiss();
			}

			@Override
			public void cancelCallBack() {
				fontsizeAlerDialog.cancel();
			}
		};
		fontsizeAlerDialog.show();
		fontsizeAlerDialog.setDialogSize(AppApplication.screenWidth, AppApplication.screenWidth);
		fontsizeAlerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	/**
	 * 设置WebView里面字体大小
	 */
	public void settingsFontsize(String param) {
		switch (Integer.valueOf(param)) {
		case 0:
			/* 超大 */
			settings.setTextSize(WebSettings.TextSize.LARGEST);
			break;
		case 1:
			/* 极大 */
			settings.setTextSize(WebSettings.TextSize.LARGER);
			break;
		case 2:
			/* 正常 */
			settings.setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 3:
			/* 极小 */
			settings.setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case 4:
			/* 超小 */
			settings.setTextSize(WebSettings.TextSize.SMALLEST);
			break;
		}
	}

	private void addCollect() {
		// 存入 sharepreference
		if (bean == null)
			return;
		pre_col.edit().putString(sContentID, bean.mainTitle + ";;" + sfromTag).commit();
		isCollect = !isCollect;
		tv_collect.setBackgroundResource(R.drawable.ic_title_has_collected);
	}

	private void reCollect() {
		isCollect = !isCollect;

		pre_col.edit().remove(sContentID).commit();
		tv_collect.setBackgroundResource(R.drawable.ic_title_collect);

	}

	/**
	 * 启动蒙文输入法
	 */
	public void dysrf() {
		boolean isMengWen = MobileReg.isAvilible(this, "hg.mongol.keyboard");
		if (isMengWen) {
			ComponentName cn = new ComponentName("hg.mongol.keyboard", "hg.mongol.keyboard.MainActivity");
			Intent intent = new Intent();

			try {
				Bundle b = new Bundle();
				b.putString("SfromActivity", "webArticle");
				intent.putExtras(b);
				intent.setComponent(cn);
				startActivityForResult(intent, 2);
			} catch (Exception e) {
				Toast.makeText(this, "没有找到蒙文输入法", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "没有找到蒙文输入法,将为您下载示例蒙文输入法！", Toast.LENGTH_LONG).show();
			Uri uri = Uri.parse("http://download.news.example/hg_mongol_keyboard.apk");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			sUserID = SPUtils.getString(mContext, "loginid", "");
			// 蒙文输入法返回的内容
			if (requestCode == 2) {
				String sValue = data.getStringExtra("content").trim();
				if (!sValue.equals("")) {
					commentContent = data.getStringExtra("content");
					showCommentDialog();
				}
			}
		} catch (Exception e) {
		}
	}

	private void shareFun() {
		getRequest(LOAD_SHARE_CODE);
		sMengWen = getString(R.string.mengwen) + "  ";
		if (TextUtils.isEmpty(icoUrl))
			image = new UMImage(mContext, R.drawable.ico);
		else {
			if (!icoUrl.contains("http://"))
				icoUrl = String.format(
						"http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						icoUrl, "100", "100");
			image = new UMImage(mContext, icoUrl);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (isShare) {
				finish();
			} else {
				webView.goBack();
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && sfromActivity.equals("collectlist")) {
			this.startActivity(new Intent(this, CollectList.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public String string2Unicode(String string2Unicode) {

		if (string2Unicode == null) {
			string2Unicode = "";
		}

		StringBuffer sb = new StringBuffer();

		sb.setLength(0);

		for (int i = 0; i < string2Unicode.length(); i++) {

			char c = string2Unicode.charAt(i);

			sb.append("\\u");

			String tmppp = Integer.toHexString(c >>> 8);

			if (tmppp.length() == 1) {
				sb.append("0");
			}

			sb.append(tmppp);

			tmppp = Integer.toHexString(c & 0xFF);

			if (tmppp.length() == 1) {
				sb.append("0");
			}

			sb.append(tmppp);
		}

		return new String(sb);

	}

	/*
	 * 将unicode 转成汉字
	 */
	public String unicode2String(String str) {
		StringBuffer sb = new StringBuffer();
		String[] hex = str.split("\\\\u");
		for (int i = 1; i < hex.length; i++) {
			int data = Integer.parseInt(hex[i], 16);
			sb.append((char) data);
		}

		String result = sb.toString();
		return result;
	}

	private String replaceUnicode(String str) {

		// FVS 字符
		if (str.contains("\\u180b")) {
			str = str.replace("\\u180b", "\\u180a\\u180a\\u180a\\u1820");
		}
		if (str.contains("\\u180c")) {
			str = str.replace("\\u180c", "\\u180a\\u180a\\u180a\\u1821");
		}
		if (str.contains("\\u180d")) {
			str = str.replace("\\u180d", "\\u180a\\u180a\\u180a\\u1822");
		}

		// ZWJ 字符
		if (str.contains("\\u200d")) {
			str = str.replace("\\u200d", "\\u180a\\u180a\\u180a\\u1823");
		}

		if (str.contains("\\u202f")) {
			str = str.replace("\\u202f", "\\u200c\\u180a\\u1824\\u180a");
		}
		if (str.contains("\\u0009")) {
			str = str.replace("\\u0009", "\\u0020");
		}

		return str;
	}

	public String searchArticleID(String tablename, String sArticleID) {
		dir_db = Environment.getExternalStorageDirectory().toString();
		dbName = dir_db + getString(R.string.dbname);
		db = DbHelper.getDb(dbName);
		String message = "";
		String sSql = "select * from " + tablename + " where sArticleID=?";
		try {
			Cursor cusor = db.rawQuery(sSql, new String[] { String.valueOf(sArticleID) });
			while (cusor.moveToNext()) {
				message = cusor.getString(cusor.getColumnIndex("sArticleID")).trim();
			}
			cusor.close();
		} catch (Exception e) {
			e.toString();
		} finally {
			db.close();
		}
		return message;
	}

}
