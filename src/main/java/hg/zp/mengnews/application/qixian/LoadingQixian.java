/*
 * Shows one article inside a WebView. onCreate reads the article id and a base address from the
 * intent, configures the WebView and its JavaScript bridge, then issues a GET whose result arrives
 * in onSucess. onSucess parses the JSON into bean, keeps the title and content, and on first load
 * loads the sc.html template from assets. When the template finishes, onPageFinished calls
 * setFontVertical, which pushes title, content, date, font size and the vertical-layout preference
 * into the page through JavaScript. This order matters because setFontVertical reads bean, so the
 * template page must not finish before a successful response. The chrome client handles fullscreen
 * video by moving the player view into the window decor, and the web client routes tapped links
 * out of this screen.
 */
package hg.zp.mengnews.application.qixian;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.qixian.bean.QianxianNewsInfo;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.FileUtil;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.HttpMethod;

/**
 * Receives request results through onSucess/onFail, which are dispatched on the integer tag that
 * getRequest passed in.
 */
public class LoadingQixian extends BaseActivity implements OnRequestListener {
    WebView webView = null;
    /**
     * Tag shared by getRequest and onSucess to identify the article-info request.
     */
    private final int INFO_LOADING = 0;
    private final int VOTE = 1;
    String jsonStr = "";
    Context mContext;
    String sUserID;
    String sContentID = "";
    private View customView;
    private FrameLayout fullscreenContainer;
    private CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    JavaScriptObject jsObject;
    String icoUrl = "";
    UMImage image = null;
    String shareText = "";
    String sMengWen = "";
    String link_url = "";
    String shareurl = "";
    String temp;
    /**
     * Sent as the first argument of setContentUrlencoding each time the page finishes loading.
     */
    int fontSize =32;
    String html="";
    /**
     * Set by onPageFinished; while it is false onSucess loads the template, after that a later
     * success only replaces sTitle and sContent.
     */
    boolean isFirst=false ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadqixian);
        mContext = this;
        webView = (WebView) findViewById(R.id.wv_loadingurl);
        // The launching intent must carry extras, otherwise getExtras returns null and the next
        // line throws; "id" names the article and "url" is the base for the request address.
        Bundle bundle = getIntent().getExtras();
        sContentID = bundle.getString("id");
        link_url = bundle.getString("url");
        ImageView iv_back=findViewById(R.id.iv_back);
        ImageView iv_close=findViewById(R.id.iv_close);

        // The client and the "messageHandlers" bridge must be in place before any page is loaded,
        // which only happens after the request below succeeds.
        initWebview();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow walks the WebView history first and closes the screen only when
                // there is nothing to go back to.
                if( LoadingQixian.this.webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingQixian.this.webView.destroy();
                finish();
            }
        });
        getRequest(INFO_LOADING);
    }

    /**
     * Tints every non-null compound drawable (left, top, right, bottom) with R.color.textColor;
     * SRC_IN keeps each drawable's shape and alpha but replaces its colours.
     */
    public void setDrawableColor(Context context, TextView textView) {
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                PorterDuffColorFilter myPorterDuffColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.textColor), PorterDuff.Mode.SRC_IN);
                drawable.setColorFilter(myPorterDuffColorFilter);
            }
        }
    }

    public void initWebview() {
        final WebSettings webSettings = webView.getSettings();
        // Needed because content is injected with evaluateJavascript and the page calls back
        // through the JavaScript interface added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setSupportMultipleWindows(true);
        // Always loads from the network, so each visit fetches the page fresh instead of from the
        // HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        SPUtils.getString(mContext,"fontsize","2");

        setWebViewClient();
        webView.setWebChromeClient(mChromeClient);
        webView.setHorizontalScrollBarEnabled(false);
        // Colour 0 is fully transparent, so the layout background shows behind the page.
        webView.setBackgroundColor(0);
        jsObject = new JavaScriptObject(mContext);
        // Calls from page JavaScript arrive on a WebView background thread, so the reply is posted
        // to the UI thread, where evaluateJavascript must run.
        jsObject.setOnLoadComments(new JavaScriptObject.onLoadComments() {
            @Override
            public void getComment(int type) {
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
     * Calls the page's setComment function with an empty string; the JavaScript return value
     * passed to the callback is ignored.
     */
    public void setComment(String sComent) {
        temp = String.format("setComment('');");
        webView.evaluateJavascript(temp, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    protected void setWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, leaving the WebView to apply its default handling.
                if (url == null) return false;
                try {
                    // web links open in a separate page, app schemes are handed to the system
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        Intent intent = new Intent(mContext, LoadingUrl2.class);
                        intent.putExtra("link_url", url);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("weixin://")
                            || url.startsWith("alipays://")
                            || url.startsWith("tel://")
                            || url.startsWith("tbopen://"))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the external app start in its own task; SINGLE_TOP reuses
                        // an instance already on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        return true;
                    }
                    // Any other scheme loads in this WebView, and returning true stops the WebView
                    // from loading it a second time.
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {
                }

                // Reached only when starting an activity throws, for example when no installed app
                // handles the scheme; returning true drops the link silently.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Content is pushed only once the template has finished, because the JavaScript
                // function it calls is defined by that page.
                setFontVertical();
                isFirst=true;
                LogUtils.e("onpagefinish");
            }


        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Turns HTML into plain text: exact "<br/>" tags (any case) become newlines, then every
     * remaining tag is removed. For example "a<BR/>b<p>c</p>" gives "a\nbc"; "<br>" and "<br />"
     * are removed as ordinary tags without a newline.
     */
    private String getHTMLStr(String sDesc) {
        Pattern p = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(sDesc);
        String strBreak = m.replaceAll("\n");
        Pattern p1 = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m1 = p1.matcher(strBreak);
        return m1.replaceAll("");
    }


    /**
     * Requires bean to be set by onSucess; null title or content become empty so that
     * String.format and jsEncode get real strings.
     */
    private void setFontVertical() {
        if (sTitle == null) sTitle = "";
        String dateTime = bean.getState_time();
        if (dateTime == null) dateTime = "";

        if (sContent == null) sContent = "";
        // Renaming the property means font-family declarations inside the article HTML no longer
        // match a real CSS property, so the template's fonts are not overridden.
        sContent = sContent.replaceAll("font-family", "font-family1");


        if (sTitle == null) sTitle = "";
        // Newlines are stripped so the title stays on a single line.
        sTitle = sTitle.replaceAll("\n", "");

        // Builds a single JavaScript call with seven arguments: the font size, the jsEncode'd
        // title and content, an encoded empty string, the jsEncode'd date, another encoded empty
        // string, and the unquoted boolean. With fontSize 32 and the default "isvertical" of true
        // it starts setContentUrlencoding('32', and ends with ,true); so the page receives a real
        // boolean.
        temp = String.format("setContentUrlencoding('%1$s','%2$s','%3$s','%4$s','%5$s','%6$s',%7$s);",
                fontSize,
                JavaScriptObject.jsEncode(sTitle), JavaScriptObject.jsEncode(sContent), Uri.encode("", "UTF-8"),
                JavaScriptObject.jsEncode(dateTime), Uri.encode("", "UTF-8"),
                SPUtils.getBoolean(mContext, "isvertical", true) ? "true" : "false");
        Log.e("setContentUrlencoding", "" + SPUtils.getBoolean(mContext, "isvertical", true));
        webView.evaluateJavascript(temp, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Only one custom view is shown at a time; a second request is answered at once with
     * onCustomViewHidden so the page does not wait for it. Otherwise the view is wrapped in a
     * black holder on top of the decor view, the status bar is hidden, and the callback is kept
     * for hideCustomView.
     */
    private void showCustomView(View view,
                                CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Undoes showCustomView in reverse order and does nothing when no custom view is shown; the
     * stored callback tells the WebView that fullscreen has ended.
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
        // setFlags uses FLAG_FULLSCREEN as the mask, so passing 0 clears the flag and passing the
        // flag sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for fullscreen video that consumes every touch, so taps never fall through to
     * the views underneath.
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

    private WebChromeClient mChromeClient = new WebChromeClient() {
        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        // Returns an empty full-size frame, so nothing visible is drawn while video is buffering.
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // The dialog cannot be dismissed without choosing; invoke's third argument is false,
            // so the answer is not remembered and the prompt returns on each request.
            new AlertDialog.Builder(mContext)
                    .setTitle(origin)
                    .setMessage("请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example an estimate of 5 MB gives a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // Every JavaScript prompt() is cancelled without showing a dialog; returning true
            // marks it as handled, and cancel makes the call return null in the page.
            result.cancel();
            return true;
        }
    };

    /**
     * Taking transient audio focus while paused asks players that respect audio focus to pause or
     * duck; the listener ignores focus changes, and onResume gives the focus back.
     */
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
        // The null check covers the first resume, before any pause, and clearing the field stops
        // the focus from being abandoned twice.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
    }

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;


    /**
     * Back navigates the WebView history when possible and otherwise finishes; both cases return
     * false instead of passing the event to super, while other keys go through the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds the article-info address from the base and the id; for base B and id 42 it is
     * B/fcinformation/information/informationInfo?information_id=42&member_id=undefined, and the
     * per-article name qixianinfo42.txt is passed along with this activity as listener.
     */
    private void getRequest(int tag) {
        if (tag == INFO_LOADING) {
            String url = String.format("%1$s/fcinformation/information/informationInfo?information_id=%2$s&member_id=undefined", link_url, sContentID);
            HttpRequest.intance().getRequest(this, HttpMethod.GET, INFO_LOADING, url, "qixianinfo" + sContentID + ".txt", this);
        }
    }

    QianxianNewsInfo bean;
    String sTitle, sContent;

    /**
     * Any exception while parsing or reading fields, including a null bean from a "null" body, is
     * caught and nothing is loaded.
     */
    @Override
    public void onSucess(int tag, String result) {
        Gson gson = new Gson();
        if (tag == INFO_LOADING) {
            try {
                Type type = new TypeToken<QianxianNewsInfo>() {
                }.getType();
                bean = gson.fromJson(result, type);
                sTitle = bean.getInformation_title();
                sContent = bean.getContent();
                if(!isFirst){
                    html = FileUtil.readAssest(this,"html/sc.html");
                    // The asset base URL lets relative references inside sc.html resolve against
                    // assets/html/.
                    webView.loadDataWithBaseURL("file:///android_asset/html/",html, "text/html", "UTF-8", null);
                }

            } catch (Exception s) {

            }
        }

    }

    @Override
    public void onFail(int tag, String info) {

    }

    /**
     * Shares the article as a web link: the thumbnail is the bundled icon when icoUrl is empty,
     * otherwise an image from icoUrl. share() is called on the built action, and then the share
     * board is opened with the config below.
     */
    private void shareFun() {
        if (bean == null) {
            return;
        }
        sMengWen = getString(R.string.mengwen) + "  ";
        if (TextUtils.isEmpty(icoUrl)) {
            image = new UMImage(mContext, R.drawable.ico);
        } else {
            if (!icoUrl.contains("http://")) {
                icoUrl = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", icoUrl, "100", "100");
            }
            image = new UMImage(mContext, icoUrl);
        }
        String shareTitle = "" + sMengWen;
        String shareContent = sMengWen + mContext.getResources().getString(R.string.zh_vote);
        ShareAction shareAction = new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .withText(shareContent);
        SHARE_MEDIA platform = (SHARE_MEDIA) getIntent().getSerializableExtra("platform");
        UMWeb web = new UMWeb(shareurl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareContent);

        shareAction.withMedia(web);
        shareAction.setCallback(shareListener);
        shareAction.share();
        shareAction.open(NewShareBoardConfig());

    }

    /**
     * Share board with the title, cancel button and page indicator hidden, and item labels given
     * the transparent colour value.
     */
    public static ShareBoardConfig NewShareBoardConfig() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        config.setMenuItemTextColor(android.R.color.transparent);
        return config;
    }
    /**
     * Shows a short toast for success, failure or cancel; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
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
     * Downloads the style file named by the "contentStyle" preference in the background, saves it
     * as contentstyle.html in the external files directory, and copies its text into the
     * "scontentStyle" preference. onPostExecute then loads the stored text into the WebView on the
     * UI thread, or an empty page if nothing was ever saved.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            String url = String.format("http://files.example/ufile/down/%1$s",SPUtils.getString(mContext,"contentStyle",""));
            InputStream is = new GetInputStreamfromInternet().getStream(mContext, url);

            // A null stream leaves the preference unchanged, so onPostExecute loads whatever was
            // stored before.
            if (is != null) {
                boolean isOk = FileIOUtils.writeFileFromIS(mContext.getExternalFilesDir(null) + "/contentstyle.html",is);
                LogUtils.e(isOk);
                if(isOk){
                    File file = new File(mContext.getExternalFilesDir(null)+"/contentstyle.html");
                    String result = FileIOUtils.readFile2String(file);
                    SPUtils.setString(mContext,"scontentStyle",result);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            String htmlBuff = SPUtils.getString(LoadingQixian.this.mContext,"scontentStyle","");
            webView.loadDataWithBaseURL("file:///android_asset/html/",htmlBuff, "text/html", "UTF-8", null);

        }
    }
}
