/*
 * Shows one vote item's detail page in a WebView and lets the user vote for it or share it.
 * onCreate reads the vote and list-item ids, sets up the WebView and buttons, then requests the
 * item detail. onSucess parses it into bean and, until the first page load finishes, loads the
 * cached HTML template or downloads it with DownloadTask. When the page finishes, setFontVertical
 * pushes the font size, title and content into the page's script. A logged-in vote goes through
 * VoteTask, and a successful vote re-requests the detail to refresh the count.
 */
package hg.zp.mengnews.application.vote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.VoteChoiceBean;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.InputStream2String;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.io.InputStream;

import org.xutils.http.HttpMethod;

/**
 * 投票详情网页
 */
public class LoadingVote extends BaseActivity implements OnRequestListener {
    WebView webView = null;//声明webView
    Context mContext;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;
    /**
     * Bridge object that the page's script reaches as "messageHandlers"; its comment callback
     * makes the page run setComment.
     */
    JavaScriptObject jsObject;
    /** 加载投票详情 */
    private final int INFO_LOADING = 0;
    /** 投票 */
    private final int VOTE = 1;
    /** 字体大小 */
    int fontSize = 32;
    /**
     * Read from the "loginid" preference each time the vote button is pressed, then put into the
     * vote URL by VoteTask.
     */
    String sUserID;
    /**
     * Set from the detail response before any page load, so setFontVertical always has them when
     * the page finishes.
     */
    String sContent;
    String sTitle;
    String temp;
    String html = "";
    ImageView tv_share,btvote;
    TextView tv_counts;
    /**
     * 页面第一次加载完成
     */
    boolean isFirst = false;
    /**
     * Null until the first detail response parses; both the vote button and shareFun do nothing
     * while it is null.
     */
    VoteChoiceBean.choicebean bean;
    String jsonStr = "";
    /**
     * List-item id from the "sContentUrl2" extra, sent as listId in the detail request and also
     * part of that request's file name argument.
     */
    String sContentID="";
    /**
     * Vote id from the "voteid" extra; used in both the vote URL and the share link.
     */
    String voteid="";
    String icoUrl="";
    UMImage image=null;
    String shareText="";
    String sMengWen="";
    String shareurl="";

    /**
     * The views and WebView are wired up before the detail request at the end, so the response can
     * fill tv_counts and load the page.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadvote);
        mContext = this;
        webView = findViewById(R.id.wv_loadingurl); //获取webView
        // The intent must carry extras, because the bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        voteid=getIntent().getStringExtra("voteid");
        sContentID=bundle.getString("sContentUrl2");
        ImageView iv_back = findViewById(R.id.iv_back);
        ImageView tv_close = findViewById(R.id.iv_close);
        tv_share = findViewById(R.id.tv_share);
        btvote = findViewById(R.id.bt_vote);
        tv_counts=findViewById(R.id.tv_counts);
        setDrawableColor(this,tv_counts);
        initWebview();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    finish();
                }
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WebView is destroyed before finishing, unlike the back button, which only
                // finishes.
                webView.destroy();
                finish();
            }
        });
        btvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sUserID = SPUtils.getString(mContext, "loginid", "");
                // An empty id means no one is logged in, so the login screen opens with request
                // code 1001 instead of voting.
                if (!sUserID.equals("")) {
                    if (bean != null) new VoteTask().execute("");
                }else{
                    Intent it=new Intent(mContext,Login.class);
                    ((Activity) mContext).startActivityForResult(it,1001);
                }
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFun();
            }
        });
        getRequest(INFO_LOADING);
    }
    /**
     * Tints each non-null compound drawable (left, top, right, bottom) with R.color.textColor;
     * SRC_IN keeps each icon's shape but replaces its colour.
     */
    public void setDrawableColor(Context context, TextView textView){
        Drawable[] drawables = textView.getCompoundDrawables();
        for (int i = 0, length = drawables.length; i < length; i++){
            Drawable drawable = drawables[i];
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.textColor), PorterDuff.Mode.SRC_IN));
            }
        }
    }
    /**
     * JavaScript and DOM storage are needed by the template's own scripts, and LOAD_NO_CACHE makes
     * each load skip the HTTP cache.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        SPUtils.getString(mContext, "fontsize", "2");
        setWebViewClient();
        webView.setWebChromeClient(mChromeClient);
        webView.setHorizontalScrollBarEnabled(false);
        // Colour 0 is fully transparent ARGB, so the activity background shows through the page.
        webView.setBackgroundColor(0);//透明
        jsObject = new JavaScriptObject(mContext);
        jsObject.setOnLoadComments(new JavaScriptObject.onLoadComments() {
            @Override
            public void getComment(int _ifmale) {
                // Bridge callbacks arrive off the UI thread, and WebView methods must run on the
                // UI thread, so the script call is posted to the view.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        setComment("");
                    }
                });
            }
        });
        webView.addJavascriptInterface(jsObject, "messageHandlers");
    }

    /**
     * The sid argument is not used; the page's setComment function is always called with an empty
     * string.
     */
    public void setComment(String sid) {
        temp = "setComment('');";
        webView.evaluateJavascript(temp, value -> {

        });
    }
    /**
     * Decides where each link the page opens goes, and starts the font/content push once a page
     * finishes loading.
     */
    protected void setWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the WebView to handle it itself.
                if (url == null) return false;

                try {
                    // Web links open in the LoadingUrl2 activity, so this vote page stays as it is
                    // in the back stack.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        Intent intent=new Intent(mContext,LoadingUrl2.class);
                        intent.putExtra("link_url",url);
                        startActivity(intent);
                        return true;
                    }

                    // These app schemes go to the system through ACTION_VIEW, so a matching
                    // installed app handles them.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("tel://") //拨号
                            || url.startsWith("tbopen://") //淘宝
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        return true;
                    }

                    // Any other scheme loads inside this WebView; returning true stops a second
                    // default load.
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {

                }
                // Reached only when an exception was caught; true still stops the WebView from
                // loading the URL.
                return true;
            }

            // 页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setFontVertical();
                // Once set, later detail responses (such as the refresh after a vote) update only
                // the count and texts, and the page is not loaded again.
                isFirst = true;
                LogUtils.e("onpagefinish");
            }
        };
        webView.setWebViewClient(webViewClient);
    }
    /**
     * 类描述： 重写ChromeClient方法
     */
    private WebChromeClient mChromeClient = new WebChromeClient() {
        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view,newProgress);
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
            // Grants location to every requesting origin for this request only, since retain is
            // false.
            callback.invoke(s, true, false);
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }
        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Allows twice the estimated size, e.g. an estimate of 5 MB gets a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Same doubling rule: a required 2 MB becomes a 4 MB application cache quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }
        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }
    };
    /**
     * resetHeight runs first; then a call such as
     * setContentUrlencoding('32','<title>','<content>','','','',true) is built. Title and content
     * pass through JavaScriptObject.jsEncode before being placed in single quotes. The three
     * middle arguments are encoded empty strings. The last argument is the "isvertical" preference
     * (default true), written unquoted as a script boolean.
     */
    private void setFontVertical() {
        webView.evaluateJavascript("resetHeight();", value -> {

        });
        temp = "setContentUrlencoding(";
        temp += "'" + Integer.toString(fontSize) + "',";
        temp += "'" + JavaScriptObject.jsEncode(sTitle) + "',";
        temp += "'" + JavaScriptObject.jsEncode(sContent) + "',";
        temp += "'" + Uri.encode("", "UTF-8") + "',";
        temp += "'" + Uri.encode("", "UTF-8") + "',";
        temp += "'" + Uri.encode("", "UTF-8") + "',";
        temp += SPUtils.getBoolean(mContext, "isvertical", true) + ");";
        Log.e("setContentUrlencoding", SPUtils.getBoolean(mContext, "isvertical", true) + "");
        webView.evaluateJavascript(temp, value -> {

        });
    }
    /**
     * Shared match-parent params used both for the video inside the holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private View customView;
    /**
     * Only one custom view is shown at a time: a second request is told at once that its view is
     * hidden. Otherwise the view goes into a black FullscreenHolder on top of the decor view, and
     * the status bar is hidden. The callback is stored so hideCustomView can report the end.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new LoadingVote.FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }
    /**
     * The black backdrop consumes every touch, so no taps reach the page beneath during fullscreen
     * video.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
    /**
     * Undoes showCustomView in reverse order. customViewCallback is always set together with
     * customView, so it is non-null once the null check passes.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }
    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so passing 0 clears the flag (status bar shown) and passing
        // the flag sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };

        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        super.onPause();
    }

    @Override
    protected void onResume() {
        // audioManager is null on the first resume, before any pause, so there is nothing to
        // abandon; clearing it afterwards stops a second abandon.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, and closes the activity only when no history is left;
        // all other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) { // 表示按返回键 时的操作
            webView.goBack(); // 后退
            return false; // 已处理
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Only INFO_LOADING is handled. listId is set on the shared HttpRequest instance just before
     * the GET, and the result comes back to onSucess or onFail with the same request code.
     */
    private void getRequest(int _code) {
        if (_code == INFO_LOADING) {
            HttpRequest.intance().setQueryStringParameter("listId", sContentID);
            HttpRequest.intance()
                    .getRequest(mContext, HttpMethod.GET, INFO_LOADING, "http://api.newsportal.example/hgmncms/v4/vote/getListDetail?", "Voteiteminfo" + sContentID + ".txt", this);
        }
    }
    @Override
    public void onSucess(int requestCode, String successInfo) {
        new Gson();
        if (requestCode == INFO_LOADING) {
            try {
                // Any exception inside this block is swallowed, so on a bad response bean, the
                // count and the texts can stay at their earlier values.
                bean = JSON.parseObject(successInfo, VoteChoiceBean.choicebean.class);
                tv_counts.setText(bean.vote_count);
                sTitle = bean.main_title;
                sContent = bean.main_content;
                if (!isFirst) {
                    String scontentStyle = SPUtils.getString(mContext, "scontentStyle", "");
                    // An empty "scontentStyle" preference means the template has not been stored
                    // yet, so it is downloaded. A stored one is loaded straight away with the
                    // asset folder as base URL, so the template's relative links resolve to
                    // bundled files.
                    if (scontentStyle.equals("")) {
                        new LoadingVote.DownloadTask().execute();
                    } else {
                        html = scontentStyle;
                        webView.loadDataWithBaseURL("file:///android_asset/html/", scontentStyle, "text/html", "UTF-8", null);
                    }
                }
            } catch (Exception e) {

            }
        }
    }
    @Override
    public void onFail(int requestCode, String errorInfo) {

    }
    private void shareFun(){
        if(bean==null) return;
        icoUrl=bean.list_image;
        sMengWen=getString(R.string.mengwen)+"  ";
        if(TextUtils.isEmpty(icoUrl)){
            image=new UMImage(mContext, R.drawable.ico);
        }else{
            if(!icoUrl.contains("http://")) {
                icoUrl = String.format("http://files.newsportal.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", icoUrl, "100", "100");
            }
            image = new UMImage(mContext, icoUrl);//网络图片
        }
        String title="";
        title+=sMengWen;
        shareText=sMengWen+mContext.getResources().getString(R.string.zh_vote);
        //分享面板
        ShareAction shareAction = new ShareAction(LoadingVote.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText(shareText);
        SHARE_MEDIA platform = (SHARE_MEDIA) getIntent().getSerializableExtra("platform");
        // The shared web link combines voteid with the item's bill id and id; the title is only
        // the app label text.
        shareurl=String.format("http://m.newsportal.example/home/VoteDetail?vote_id=%1$s&bill_id=%2$s&id=%3$s",voteid,bean.vote_bill_id,bean.id);
        UMWeb web = new UMWeb(shareurl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareText);//描述
        shareAction.withMedia(web);
        //调用ShareAction对象的setCallback方法，设置分享的回调
        shareAction.setCallback(shareListener).share();
        //调用ShareAction对象的open方法，显示分享面板
        shareAction.open(NewShareBoardConfig());
    }
    /**
     * Each share outcome shows its own VerticalToast; the start of a share shows nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast toast=VerticalToast.makeText(mContext, getString(R.string.share_success), Toast.LENGTH_SHORT);
            toast.show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VerticalToast.makeText(mContext, getString(R.string.share_false), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Downloads the template file named by the "contentStyle" preference, writes it to
     * contentstyle.html in the app's external files folder, then reads it back into
     * "scontentStyle". Later opens then skip the download.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            String url2 = String.format("http://files.newsportal.example/ufile/down/%1$s", SPUtils.getString(mContext, "contentStyle", ""));
            GetInputStreamfromInternet getInputStreamfromInternet = new GetInputStreamfromInternet();
            InputStream input = getInputStreamfromInternet.getStream(mContext, url2);
            if (input != null) {
                boolean isok = FileIOUtils.writeFileFromIS(mContext.getExternalFilesDir(null) + "/contentstyle.html", input);
                LogUtils.e(isok);
                if (isok) {
                    String sValue = FileIOUtils.readFile2String(new File(mContext.getExternalFilesDir(null) + "/contentstyle.html"));
                    SPUtils.setString(mContext, "scontentStyle", sValue);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            String sHtml = SPUtils.getString(mContext, "scontentStyle", "");
            // Runs on the UI thread and loads whatever the preference now holds; if the download
            // or write failed, that is an empty document.
            webView.loadDataWithBaseURL("file:///android_asset/html/", sHtml, "text/html", "UTF-8", null);
        }
    }
    /**
     * Sends the vote as a GET with the user, vote, list-item and bill ids, and returns the
     * response body. The result is an empty string when no stream could be opened.
     */
    class VoteTask extends AsyncTask<String, Void, String> {
        public VoteTask() {

        }

        @Override
        protected String doInBackground(String... params) {
            String strUrl =String.format("http://api.newsportal.example/hgmncms/v4/vote/doVote?userId=%1$s&voteId=%2$s&voteListId=%3$s&voteBillId=%4$s",sUserID,voteid,bean.id,bean.vote_bill_id);
            GetInputStreamfromInternet getInputStreamfromInternet = new GetInputStreamfromInternet();
            InputStream input = getInputStreamfromInternet.getStream(mContext, strUrl);
            String sValue = "";
            if (input != null) {
                InputStream2String inputStream2String = new InputStream2String();
                sValue = inputStream2String.input2string(input);
            }
            return sValue;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty result is reported as a network failure; otherwise code 0 means success and
            // any other code shows the server's message.
            if (!TextUtils.isEmpty(s)) {
                JSONObject object = JSONObject.parseObject(s);
                int iCode = object.getInteger("code");
                String sMsg = object.getString("message");
                if (iCode == 0) {//成功
                    VerticalToast.makeText(mContext, mContext.getResources().getString(R.string.votesucess), Toast.LENGTH_SHORT).show();
                    // isFirst is already true by now, so the refresh updates the vote count
                    // without reloading the page.
                    getRequest(INFO_LOADING);//重新请求数据刷新界面
                } else {//提示失败信息
                    VerticalToast.makeText(mContext, sMsg, Toast.LENGTH_SHORT).show();
                }
            } else {
                VerticalToast.makeText(mContext, mContext.getResources().getString(R.string.pic_false_wlan), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Hides the board's title, cancel button and indicator, and passes android.R.color.transparent
     * as the menu item text colour.
     */
    public static ShareBoardConfig NewShareBoardConfig() {
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        //设置面板标题
        shareBoardConfig.setTitleVisibility(false);
        //设置取消按钮是否显示
        shareBoardConfig.setCancelButtonVisibility(false);
        //设置指示器是否显示
        shareBoardConfig.setIndicatorVisibility(false);
        //设置按钮文字颜色
        shareBoardConfig.setMenuItemTextColor(android.R.color.transparent);

        return shareBoardConfig;
    }
}
