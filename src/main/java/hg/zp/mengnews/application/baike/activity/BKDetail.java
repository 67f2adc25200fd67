package hg.zp.mengnews.application.baike.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.bean.BaiKeBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.FileUtil;
import hg.zp.mengnews.utils.SPUtils;

import org.xutils.http.HttpMethod;

@Deprecated
public class BKDetail extends BaseActivity implements OnRequestListener, View.OnClickListener {
    private Context mContext;
    private WebView webView; // 显示文章内容
    WebSettings settings;
    ProgressBar spinner;
    String sContentID = ""; // 百科ID
    String sTitle = ""; // 文章标题

    BaiKeBean.baikesbean bean = new BaiKeBean.baikesbean();

    int statusBarHeight;

    /***
     * 处理JS提示框、定位权限、存储配额及全屏视图
     ***/
    private WebChromeClient mChromeClient = new WebChromeClient() {
        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            result.cancel();
            return true;
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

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
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bkdetail);
        mContext = this;
        initWidget();
    }

    private void initWidget() {
        webView = findViewById(R.id.webView);
        spinner = findViewById(R.id.pb);
        settings = webView.getSettings(); // 客户端设置 - 默认webkit。
        settings.setJavaScriptEnabled(true); // js功能
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true); // 浏览器对地理位置的支持
        String fontSize = SPUtils.getString(mContext, "fontsize", "2");
        settingsFontsize(fontSize);
        webView.setWebChromeClient(mChromeClient);
        // 隐藏滑动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(0);
        Intent getIntent = this.getIntent();
        sContentID = getIntent.getStringExtra("sContentUrl");
        getRequest(0);
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        RelativeLayout.LayoutParams wlp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        wlp.height = (int) (AppApplication.screenHeight - statusBarHeight - 50 * AppApplication.density);
        webView.setLayoutParams(wlp);
    }

    private void getRequest(int state) {
        HttpRequest.intance().setBodyParameter("baikeId", sContentID);
        HttpRequest.intance().getRequest(mContext, HttpMethod.GET, state, "https://news-api.example/hgmncms/v4/baike/getHome?", sContentID + "bkdetail.txt", this);
    }

    @Override
    public void onSucess(int requestCode, String json) {
        spinner.setVisibility(View.GONE);
        bean = JSON.parseObject(json, BaiKeBean.baikesbean.class);
        loadHtmlFromAssets();
    }

    @Override
    public void onFail(int requestCode, String error) {
        spinner.setVisibility(View.GONE);
    }

    /***
     * 通过html本地资源加载页面(文章)内容
     ***/
    private void loadHtmlFromAssets() {
        String filePath = "html/content.html";
        String html = FileUtil.readAssest(this, filePath);
        html = html.replace("@fontName0", "HGMWXB_NMBS").replace("@fontPath0", "HGMWXB_NMBS.ttf");
        String systemVersion = Build.VERSION.RELEASE.substring(0, 1);
        sTitle = bean.main_title;
        String content = bean.main_content;
        html = html.replace("@title", TextUtils.htmlEncode(sTitle)).replace("@auther", "").replace("@comments", "")
                .replace("@moreBtn", "").replace("@content", content);
        html = html.replace("@divcss", "<link rel=\"stylesheet\" href=\"comment.css\" type=\"text/css\"/>");
        webView.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", "UTF-8", null);
    }

    public String string2Unicode(String string) {
        if (string == null) {
            string = "";
        }
        char c;
        StringBuffer unicode = new StringBuffer();
        unicode.setLength(0);
        String result2;
        for (int i = 0; i < string.length(); i++) {
            c = string.charAt(i);
            unicode.append("\\u");
            String result1 = Integer.toHexString(c >>> 8); // 取出高8位
            if (result1.length() == 1)
                unicode.append("0"); // 作出高八位的同时，出现了十位为0的情况，所以在最前面补零操作
            unicode.append(result1);
            result2 = Integer.toHexString(c & 0xFF); // 取出低八位
            if (result2.length() == 1)
                unicode.append("0"); // 同样，低八位的情况也经常出现，在最前面补零操作
            unicode.append(result2);
        }
        return new String(unicode);
    }

    public String unicode2String(String str)// Unicode转换成String
    {
        StringBuffer sb = new StringBuffer();
        String Unicode[] = str.split("\\\\u");
        for (int i = 1; i < Unicode.length; i++) {
            sb.append((char) Integer.parseInt(Unicode[i], 16));
        }
        return sb.toString();
    }

    private String replaceUnicode(String string) {
        String msgContent = string;
        if (msgContent.contains("\\u180b"))
            msgContent = msgContent.replace("\\u180b", "\\u180a\\u180a\\u180a\\u1820");
        if (msgContent.contains("\\u180c"))
            msgContent = msgContent.replace("\\u180c", "\\u180a\\u180a\\u180a\\u1821");
        if (msgContent.contains("\\u180d"))
            msgContent = msgContent.replace("\\u180d", "\\u180a\\u180a\\u180a\\u1822");
        if (msgContent.contains("\\u200d"))
            msgContent = msgContent.replace("\\u200d", "\\u180a\\u180a\\u180a\\u1823");
        if (msgContent.contains("\\u202f"))
            msgContent = msgContent.replace("\\u202f", "\\u200c\\u180a\\u1824\\u180a");
        if (msgContent.contains("\\u0009"))
            msgContent = msgContent.replace("\\u0009", "\\u0020");
        return msgContent;
    }

    public void settingsFontsize(String setsize){
        int fontsize = Integer.valueOf(setsize);
        switch (fontsize) {
            case 0:
                settings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            case 1:
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 2:
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                settings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 4:
                settings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
