/*
 * Shows a live stream or its replay above a chat web page, and lets the user share the broadcast
 * and upload images from that page. initView builds the player controller and calls init. init
 * wires the web view, loads the chat page for the content id, and sends a detail request and a
 * watch request. When the detail response arrives, onSucess picks the live or replay URL, adds the
 * matching control component and starts playback; it also stores the share text that shareFun
 * reads later. The page calls runJS on input focus and blur to swap the player for the embedded
 * keyboard and back. A dim wake lock is taken in initView, released in onStop and taken again in
 * onStart, and file-chooser callbacks wait in fields until onActivityResult completes them.
 */
package hg.zp.mengnews.application.live.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelin.softkeyboard.embedded.SoftKeyboardFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.application.news.bean.RegResBean;
import hg.zp.mengnews.application.smallvideo.BaseActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.SoftMengklManeger;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

import wendu.dsbridge.DWebView;

/**
 * 直播
 */
public class LiveActivity extends BaseActivity<VideoView> implements OnRequestListener {


	/**
	 * Built in initView before init sends the requests, so onSucess can add a live or replay
	 * control component to it when the detail response arrives.
	 */
	StandardVideoController controller;
	ImageView thumb;
	/**
	 * Stays null until the detail request (what 0) succeeds; shareFun does nothing while it is
	 * null.
	 */
	LiveBean.liveTopicsBean bean;
	String icoUrl = "";
	ImageView tv_share;
	UMImage image = null;
	/**
	 * Capped copy of share_title set in onSucess; it keeps its old value when share_title is null,
	 * because that exception is swallowed.
	 */
	String shareText = "";
	/**
	 * Prefix for shared title and description: a string resource plus two spaces, rebuilt on every
	 * share.
	 */
	String sMengWen = "";

	@Override
	protected void initView() {
		super.initView();
		mVideoView = (VideoView) findViewById(R.id.player);
		tv_share = (ImageView) findViewById(R.id.tv_share);
		kb_placeHolder = (LinearLayout) findViewById(R.id.kb_placeHolder);

		// The player controls, the web page and the share button are wired only inside this
		// branch; the back button and the wake lock are set up either way.
		if (getIntent() != null) {
			controller = new StandardVideoController(this);
			controller.setEnableOrientation(true);
			PrepareView prepareView = new PrepareView(this);//准备播放界面
			thumb = (ImageView) prepareView.findViewById(R.id.thumb);//封面图
			controller.addControlComponent(prepareView);
			CompleteView completeView = new CompleteView(this);//自动完成播放界面
			controller.addControlComponent(completeView);
			ErrorView errorView = new ErrorView(this);//错误界面
			controller.addControlComponent(errorView);
			GestureView gestureView = new GestureView(this);//滑动控制视图
			controller.addControlComponent(gestureView);
			// Blocks gesture seeking on the controller; the replay case later gets its own VOD
			// control component.
			controller.setCanChangePosition(false);
			mVideoView.setVideoController(controller);
			// Must run after setVideoController, since the detail response it triggers adds
			// components to controller and starts mVideoView.
			init();

			tv_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareFun();
				}
			});

		}
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The lock is taken here and again in onStart; onStart checks isHeld, so the first start
		// after creation does not acquire it twice.
		initPowerManager();
	}

	//获取屏幕唤醒锁（暗屏常亮），防止播放时休眠
	PowerManager.WakeLock mWakeLock;

	/**
	 * SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed. The lock is acquired with no timeout, so
	 * it is held until onStop or onDestroy releases it.
	 */
	public void initPowerManager() {
		PowerManager mPowerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Takes the lock back after onStop released it, for example when the user returns to the
		// activity.
		if (mWakeLock != null && !mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Releasing a reference-counted wake lock that is not held throws, hence the isHeld check.
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_live;
	}

	@Override
	protected int getTitleResId() {
		return R.string.app_name;
	}

	DWebView dWebView;
	LinearLayout kb_placeHolder;

	private void init() {
		dWebView = (DWebView) findViewById(R.id.webView);
		//绑定软键盘
		SoftMengklManeger.bindSoftkeyboard_webview(dWebView, getWindow(), kb_placeHolder);
		dWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A null URL returns false so the WebView handles it itself.
				if (url == null)
					return false;
				try {
					// http and https links load in this same view; returning true tells the
					// WebView the load has been handled.
					if (url.startsWith("http:") || url.startsWith("https:")) {
						view.loadUrl(url);
						return true;
					} else if (url.startsWith("intent://")) {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						if (android.os.Build.VERSION.SDK_INT >= 15) {
							intent.setSelector(null);
						}
						if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
							startActivity(intent);
						}
						return true;
					} else {
						// Any other scheme goes to the system as ACTION_VIEW. A failure is
						// swallowed and true is still returned, so the WebView never tries to load
						// the scheme itself.
						try {
							Intent obj = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							obj.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(obj);
						} catch (Exception e) {

						}
						return true;
					}
				} catch (Exception e) {
				}
				// Reached only when parsing or starting the intent throws.
				return true;
			}

			//注入commitText方法，供软键盘向网页输入框插入文字
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Defines window.commitText(v) on each loaded page, which inserts v at the caret
				// through execCommand; the embedded keyboard types through it. The callback only
				// logs the result.
				dWebView.evaluateJavascript("window.commitText = v=> document.execCommand('insertText',false,v)", message -> {
					LogUtils.e(message);
				});
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Older error callback: any failing load blanks the whole page.
				view.loadUrl("about:blank");
				view.removeAllViews();
				super.onReceivedError(view, errorCode, description, failingUrl);

			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				// Only main-frame failures blank the page; failing subresources such as images
				// leave it as it is.
				if (request.isForMainFrame()) {
					view.loadUrl("about:blank");
					view.removeAllViews();
				}
				super.onReceivedHttpError(view, request, errorResponse);
			}

			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				if (request.isForMainFrame()) {
					view.loadUrl("about:blank");
					view.removeAllViews();
				}
				super.onReceivedError(view, request, error);
			}
		});
		dWebView.setWebChromeClient(mChromeClient);
		// Exposes this activity to page script as messageHandlers; only @JavascriptInterface
		// methods such as runJS are callable.
		dWebView.addJavascriptInterface(this, "messageHandlers");


		// Content id, used in the chat URL, in both request parameters and in the request file
		// names.
		sContentID = getIntent().getStringExtra("livevideobean");
		String token = SPUtils.getString(LiveActivity.this, "token", "");
		// Six-digit number: Math.random() in [0,1) times 9 plus 1 gives [1,10); times 100000 and
		// truncated gives 100000 to 999999. It makes each chat URL differ.
		int randNum = (int) ((Math.random() * 9 + 1) * 100000);
		// The chat page loads only when a chatServer value is stored; otherwise the web view stays
		// empty.
		if (!StringUtils.isEmpty(SPUtils.getString(LiveActivity.this, "chatServer", ""))) {
			String linkUrl = SPUtils.getString(LiveActivity.this, "chatServer", "") + "?channel=" + sContentID + "&token=" + token + "&v=" + randNum;
			dWebView.loadUrl(linkUrl);
		}

		dWebView.setFocusable(true);
		dWebView.requestFocus();
		// Both responses come back through onSucess with the same what, 0 for detail and 1 for
		// watch.
		getrequest(0);
		getrequest(1);

	}

	@JavascriptInterface
	public void runJS(String flag) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Script calls arrive off the UI thread, so the view changes are posted to it.
				// Flags other than focus and blur do nothing.
				if (flag.equals("focus")) {
					//输入框获取焦点。播放器暂停、隐藏
					mVideoView.pause();
					mVideoView.setVisibility(View.GONE);
					SoftKeyboardFactory.ShowOnWebViewInput(dWebView);
				} else if (flag.equals("blur")) {
					//输入框失去焦点。播放器开始、显示
					mVideoView.start();
					mVideoView.setVisibility(View.VISIBLE);
					SoftKeyboardFactory.onHideWindow();
				}
			}
		});
	}


	String sContentID;

	//请求网络，
	public void getrequest(int what) {
		if (what == 0) {
			// The id parameter is set on the shared HttpRequest instance just before each call.
			// The fifth argument names a file per request type and content id.
			HttpRequest.intance().setQueryStringParameter("id", sContentID);
			HttpRequest.intance().getRequest(this, HttpMethod.GET, what, "http://api.newsapp.example/hgmncms/v4/live/getDetail", "livePlayer" + sContentID + ".txt", this);
		} else {
			HttpRequest.intance().setQueryStringParameter("id", sContentID);
			HttpRequest.intance().getRequest(this, HttpMethod.GET, what, "http://api.newsapp.example/hgmncms/v4/live/setWatch", "livePerson" + sContentID + ".txt", this);
		}
	}

	@Override
	public void onSucess(int what, String result) {
		Gson gson = new Gson();
		if (what == 0) {
			// Parsed with fastjson; the later steps read list_image, is_end, the two URLs and
			// share_title from it.
			bean = JSON.parseObject(result, LiveBean.liveTopicsBean.class);
			// Cover image URL cropped to 16:9: width 640, height 640 * 9 / 16 = 360.
			String imageUrl = String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", bean.list_image, 640, (640 * 9 / 16));

			String url;
			// An ended broadcast plays replay_url with a VOD control bar; a running one plays
			// play_url with a live control bar.
			if (bean.is_end) {
				url = bean.replay_url; //获取视频回放地址
				//已结束，回放
				VodControlView vodControlView = new VodControlView(this);
				controller.addControlComponent(vodControlView);//开启控制器
			} else {
				//播放中
				controller.addControlComponent(new LiveControlView(this));//开启控制器
				url = bean.play_url; //获取视频播放地址
			}
			mVideoView.setUrl(url); //设置视频地址
			// Without this call playback does not begin by itself.
			mVideoView.start(); //开始播放，不调用则不自动播放
			if (!TextUtils.isEmpty(imageUrl)) {
				Glide.with(this).load(imageUrl).into(thumb);
			}
			try {
				// Titles over 50 characters are cut to their first 49, so a 60-character title
				// becomes 49 characters; shorter titles are kept whole.
				if (bean.share_title.length() > 50) {
					shareText = bean.share_title.substring(0, 49);
				} else {
					shareText = bean.share_title;
				}
			} catch (Exception ex) {
			}
		} else {
			// The watch response is parsed with Gson; its count is not used afterwards.
			RegResBean regResBean = gson.fromJson(result, new TypeToken<RegResBean>() {
			}.getType());
			if (regResBean.count != null) {
				regResBean.count.equals("");
			}

		}
	}

	/**
	 * A failure does nothing: after a failed detail request bean stays null, the player has no URL
	 * and sharing does nothing.
	 */
	@Override
	public void onFail(int what, String error) {

	}

	//    点击非输入框隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checks only ACTION_DOWN, and every event still goes on to super, so views still receive
		// the touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				SoftKeyboardFactory.onHideWindow();
				// Shows the player again but does not restart it; only the blur call in runJS
				// calls start.
				mVideoView.setVisibility(View.VISIBLE);
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText或软键盘区域时则不能隐藏
	 */
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		// Only a focused EditText can hide the keyboard; any other focus, including the web view,
		// returns false.
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			// The placeholder's height is taken as the keyboard height and turned into the
			// keyboard's top y: screen height 1920 and height 600 give kbTop 1320. With no height,
			// kbTop stays 0.
			int kbTop = kb_placeHolder.getHeight();
			if (kbTop > 0) {
				kbTop = AppApplication.screenHeight - kbTop;
			}
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			Log.e("left", "" + left);
			Log.e("top", "" + top);
			Log.e("v.getHeight()", "" + v.getHeight());
			Log.e("v.getWidth()", "" + v.getWidth());
			Log.e("bottom", "" + bottom);
			Log.e("right", "" + right);
			Log.e("event.getX()", "" + event.getX());
			Log.e("event.getY()", "" + event.getY());
			Log.e("kbHeight", "" + kbTop);
			// Returns false for a touch inside the EditText above the keyboard, or anywhere below
			// kbTop. With kbTop 1320, y 1500 keeps the keyboard and y 800 outside the field hides
			// it. When kbTop is 0, any touch with y above 0 keeps it.
			if (((event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
					&& event.getY() < kbTop) || event.getY() > kbTop) {
				// 点击EditText或软键盘区域的事件，忽略它。
				Log.e("false", "false");
				return false;
			}
			return true;

		}

		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Wrapped in try because onStop may already have released the lock; the exception is
			// ignored.
			mWakeLock.release();
		} catch (Exception ex) {

		}
	}

	private void shareFun() {
		// Does nothing until the detail response has filled bean.
		if (bean == null) {
			return;
		}
		sMengWen = getString(R.string.mengwen) + "  ";
		icoUrl = bean.list_image;
		if (icoUrl == null) {
			image = new UMImage(this, R.drawable.ico);
		} else {
			if (!icoUrl.contains("http://")) {
				icoUrl = String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", icoUrl, "100", "100");
			}
			image = new UMImage(this, icoUrl);
		}

		String sTitle = "";
		// The title uses the full share_title, the description the capped shareText, both with the
		// same prefix.
		sTitle = sMengWen + bean.share_title;
		String sContent = "";
		sContent = sMengWen + shareText;

		// The shared link is a mobile page built from bean.id.
		String url = String.format("http://m.newsapp.example/home/DirectSeedingStoryDetail/%1$s", bean.id);
		UMWeb web = new UMWeb(url);
		web.setTitle(sTitle);
		web.setThumb(image);
		web.setDescription(sContent);
		// Offers four share platforms using WebArticle's board config; shareListener reports the
		// outcome as a toast.
		new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE)
				.setCallback(shareListener).withMedia(web)
				.open(WebArticle.NewShareBoardConfig());
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public void initWebview() {
		WebSettings settings = dWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false); //是否具有缩放功能
		settings.setBuiltInZoomControls(true);
		settings.setSupportMultipleWindows(true);
		settings.setGeolocationEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		setWebViewClient();
		dWebView.setWebChromeClient(mChromeClient);
		//隐藏滚动条
		dWebView.setHorizontalScrollBarEnabled(false);
		dWebView.setBackgroundColor(Color.TRANSPARENT); //透明背景
		dWebView.addJavascriptInterface(new JavaScriptObject(this, dWebView), "messageHandlers");

	}

	/**
	 * 设置网页跳转处理
	 */
	protected void setWebViewClient() {
		WebViewClient client = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url == null)
					return false;
				try {
					// In this client, http and https links open in a LoadingUrl2 activity through
					// the link_url extra; any other URL loads in this view.
					if (url.startsWith("http:") || url.startsWith("https:")) {
						Intent webintent = new Intent(LiveActivity.this, LoadingUrl2.class);
						webintent.putExtra("link_url", url);
						startActivity(webintent);
						return true;
					} else {
						view.loadUrl(url);
						return true;
					}
				} catch (Exception e) {

				}
				return true;
			}

			//注入commitText方法，供软键盘向网页输入框插入文字
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Same commitText injection as in init, so the keyboard still works under this
				// client.
				dWebView.evaluateJavascript("window.commitText = v=> document.execCommand('insertText',false,v)", message -> {
					LogUtils.e(message);
				});
			}
		};

		dWebView.setWebViewClient(client);
	}


	/**
	 * Toasts success, failure or cancel; the start callback does nothing.
	 */
	UMShareListener shareListener = new UMShareListener() {
		public void onResult(SHARE_MEDIA platform) {
			VerticalToast.makeText(LiveActivity.this, getString(R.string.share_success),
					Toast.LENGTH_SHORT).show();
		}

		public void onError(SHARE_MEDIA platform, Throwable t) {
			VerticalToast.makeText(LiveActivity.this, getString(R.string.share_false),
					Toast.LENGTH_SHORT).show();
		}

		public void onCancel(SHARE_MEDIA platform) {
			VerticalToast.makeText(LiveActivity.this, getString(R.string.share_cancel),
					Toast.LENGTH_SHORT).show();
		}

		public void onStart(SHARE_MEDIA medium) {

		}
	};

/*****************************fileupload *********************************/

	private Uri imageUri;

	/**
	 * Callback for the older openFileChooser overloads (request code 2); the array form below
	 * serves onShowFileChooser (code 5). Each is set to null after delivery so the page can open a
	 * chooser again.
	 */
	public ValueCallback<Uri> mUploadMessage;
	private ValueCallback<Uri[]> mUploadCallbackAboveL;
	public static final int FILECHOOSER_RESULTCODE = 2;
	public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 5;

	private WebChromeClient mChromeClient = new WebChromeClient() {

		@Override
		public boolean onShowFileChooser(
				WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			// The accept types are passed on but the chooser always asks for images; returning
			// true promises the callback will be completed.
			openFileChooser5(filePathCallback, fileChooserParams.getAcceptTypes());
			return true;
		}

		/**
		 * 使用Intent跳转到内存卡下获取图片
		 */
		public void openFileChooser5(ValueCallback<Uri[]> uploadMsg, String[] acceptTypes) {
			Intent i;
			// The camera output goes to a time-stamped JPEG in a MyApp folder under public
			// Pictures, remembered in imageUri for onActivityResult.
			File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"MyApp");
			if (!dir.exists())
				dir.mkdirs();
			File file = new File(dir + File.separator + "IMG_"
					+ String.valueOf(System.currentTimeMillis()) + ".jpg");
			imageUri = Uri.fromFile(file);
			//Camera
			final List<Intent> cameraIntents = new ArrayList<Intent>();
			i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(i, 0);
			// One camera intent per app that can capture, each writing to imageUri, shown beside
			// the gallery picker as initial intents.
			for (ResolveInfo res : listCam) {
				String packageName = res.activityInfo.packageName;
				Intent intent = new Intent(i);
				intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				intent.setPackage(packageName);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				cameraIntents.add(intent);
			}
			// Stored before launching so onActivityResultAboveL can answer it.
			mUploadCallbackAboveL = uploadMsg;
			//File Browser
			Intent i2 = new Intent(Intent.ACTION_GET_CONTENT);
			i2.addCategory(Intent.CATEGORY_OPENABLE);
			i2.setType("image/*");
			Intent chooserIntent = Intent.createChooser(i2, "选择图片");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
			startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
		}

		// Overload with no accept type; it goes through the two-argument version.
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			openFileChooser(uploadMsg, "");
		}

		/**
		 * 当响应openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)时webview就会调用该函数
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			Intent i;
			File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"MyApp");
			if (!dir.exists())
				dir.mkdirs();
			File file = new File(dir + File.separator + "IMG_"
					+ String.valueOf(System.currentTimeMillis()) + ".jpg");
			imageUri = Uri.fromFile(file);
			//Camera
			final List<Intent> cameraIntents = new ArrayList<Intent>();
			i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// Same camera and gallery chooser as openFileChooser5, but the single-Uri callback is
			// kept and request code 2 is used.
			List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(i, 0);
			for (ResolveInfo res : listCam) {
				String packageName = res.activityInfo.packageName;
				Intent intent = new Intent(i);
				intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				intent.setPackage(packageName);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				cameraIntents.add(intent);
			}
			mUploadMessage = uploadMsg;
			//File Browser
			Intent i2 = new Intent(Intent.ACTION_GET_CONTENT);
			i2.addCategory(Intent.CATEGORY_OPENABLE);
			i2.setType("image/*");
			Intent chooserIntent = Intent.createChooser(i2, "选择图片");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
			startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
		}

		// Overload with a capture hint, which is ignored; the two-argument version does the work.
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			openFileChooser(uploadMsg, acceptType);
		}

	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// -1 is RESULT_OK. On any other result both pending callbacks get null, so the page's file
		// input is released.
		if (-1 == resultCode) {

			switch (requestCode) {
				case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5: {
					onActivityResultAboveL(intent);
					break;
				}

				case FILECHOOSER_RESULTCODE: {
					if (null == mUploadMessage) {
						return;
					}
					// A null intent means the camera wrote to imageUri and returned no data, so
					// imageUri is used; otherwise the picked Uri is used.
					Uri result = resultCode != RESULT_OK ? null : intent == null ? imageUri : intent.getData();
					mUploadMessage.onReceiveValue(result);
					mUploadMessage = null;
					break;
				}
			}
		} else {
			if (null != mUploadCallbackAboveL) {
				mUploadCallbackAboveL.onReceiveValue(null);
				mUploadCallbackAboveL = null;
			}
			if (null != mUploadMessage) {
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
		}
	}

	private void onActivityResultAboveL(Intent intent) {
		Uri[] results = null;
		// Later sources replace earlier ones: clip items, then the data string, then getData. A
		// null intent from the camera gives [imageUri].
		if (intent != null) {
			String dataString = intent.getDataString();
			ClipData clipData = intent.getClipData();
			if (clipData != null) {
				results = new Uri[clipData.getItemCount()];
				for (int i = 0; i < clipData.getItemCount(); i++) {
					ClipData.Item item = clipData.getItemAt(i);
					results[i] = item.getUri();
				}
			}
			if (dataString != null)
				results = new Uri[]{Uri.parse(dataString)};
		}
		if (intent != null && intent.getData() != null)
			results = new Uri[]{intent.getData()};
		if (results == null && imageUri != null) {
			results = new Uri[]{imageUri};
		}
		// Delivers the result and clears the field so the next chooser request can be stored.
		mUploadCallbackAboveL.onReceiveValue(results);
		mUploadCallbackAboveL = null;
		return;
	}

}
