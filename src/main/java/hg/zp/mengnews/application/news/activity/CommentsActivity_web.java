/*
 * Shows a story's comments as an HTML page inside a WebView and pages through them ten at a time.
 * init sizes the WebView, reads the story id and title, and asks HttpRequest for page 1. The
 * response comes back through onSucess, showNews parses it into commentsList, and
 * loadHtmlFromAssets rebuilds the whole page from an asset template and reloads it. The activity
 * is exposed to the page's JavaScript as contentObj, so script can call loadMoreCallBack, which
 * requests the next page only when the list holds a whole number of pages. Tapping the input bar
 * opens the reply dialog, or the login screen when no login id is stored.
 */
package hg.zp.mengnews.application.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.news.bean.ListBean_Comment;
import hg.zp.mengnews.application.news.bean.NewsContentBean_New;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.dialog.ReplyDialogFragment;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.FileUtil;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class CommentsActivity_web extends BaseActivity implements View.OnClickListener, OnRequestListener {

    Context mContext;
    WebView webView;
    WebSettings settings;
    NewsContentBean_New bean;
    ImageView iv_back;
    TextView tv_input;
    String sContentID = "";
    String sUserID = "";
    String sTitle = "";

    //评论带加载
    List<CommentBean> commentsList = new ArrayList<>();
    /**
     * Holds only the latest page parsed by showNews; commentsList accumulates every page loaded so
     * far and is what gets rendered.
     */
    List<CommentBean> temp_commentsList = new ArrayList<>();
    /**
     * Request-type codes passed to HttpRequest and handed back in onSucess, so showNews knows
     * whether to replace the list (FIRST_LOADING) or append to it (MORE).
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    /**
     * Number of the page last requested by loadMoreCallBack.
     */
    int iPage;
    /**
     * Page size; must match the "pageSize" value of 10 sent in getRequest, because
     * loadMoreCallBack derives the page number from commentsList.size() / count.
     */
    private final int count =10;
    /**
     * Reused for every reply dialog; showCommentDialog overwrites its ids before each show.
     */
    CommentBean commentbean = new CommentBean();
    public ReplyDialogFragment mydialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_web);
        mContext = this;
        initWidget();
        init();
    }

    private void initWidget() {
        webView = (WebView) findViewById(R.id.webView);
        tv_input = (TextView) findViewById(R.id.tv_input);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_input.setOnClickListener(this);
    }

    private void init() {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true);
        webView.setWebChromeClient(mChromeClient);
        webView.setHorizontalScrollBarEnabled(false);
        // Exposes this activity to page JavaScript under the name contentObj; only methods marked
        // @JavascriptInterface, here loadMoreCallBack, are callable from script.
        webView.addJavascriptInterface(mContext,"contentObj");
        webView.setBackgroundColor(Color.WHITE);

        /***********获得屏幕高度************/
        Rect rectangle= new Rect();
        Window window= getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // Uses the top of the window's visible display frame as the status bar height.
        int statusBarHeight= rectangle.top;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // The WebView takes the screen height minus the status bar and 40 dp; e.g. screenHeight
        // 1920, statusBarHeight 72 and density 3 give 1920 - 72 - 120 = 1728 px.
        layoutParams.height =(int) (AppApplication.screenHeight - statusBarHeight - 40*AppApplication.density);
        webView.setLayoutParams(layoutParams);

        sContentID = getIntent().getStringExtra("sContentID");
        // An empty login id means no user is signed in; onClick re-reads it on every tap.
        sUserID = SPUtils.getString(this, "loginid", "");
        sTitle = getIntent().getStringExtra("sTitle");

        // The first request is always page 1 with type FIRST_LOADING, which replaces any comments
        // already held.
        getRequest(FIRST_LOADING,1);
    }

    /**
     * Sets storyId and the paging query on the shared HttpRequest instance and starts a GET;
     * requestType travels with the request and comes back in onSucess or onFail. The last string
     * argument is built from the story id plus "commentslist.txt". Exceptions thrown while setting
     * up the request are caught here and go no further.
     */
    private void getRequest(final int requestType,int pageIndex) {
        try {
            HttpRequest.intance().setBodyParameter("storyId", sContentID);
            HttpRequest.intance().setQueryStringParameter("pageSize", "10");
            HttpRequest.intance().setQueryStringParameter("pageIndex", pageIndex + "");
            HttpRequest.intance().getRequest(mContext, HttpMethod.GET, requestType,
                    "http://api.news.example/hgmncms/v4/story/getComment", sContentID + "commentslist.txt", this);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onSucess(int requestType, String response) {
        // Null or empty responses are ignored and the current page stays as it is; both request
        // types go to showNews, which does the replace-or-append split.
        if(!TextUtils.isEmpty(response)){
            switch (requestType) {
                case FIRST_LOADING:
                    showNews(response,requestType);
                    break;
                case MORE:
                    showNews(response,requestType);
                    break;
            }
        }
    }

    @Override
    public void onFail(int requestType, String message) {
    }

    /**
     * Parses the JSON into ListBean_Comment and takes its news list as the new page. FIRST_LOADING
     * clears commentsList before adding it, MORE appends it after the pages already held; both
     * then rebuild and reload the whole HTML page, so the WebView always shows everything loaded
     * so far.
     */
    public void showNews(String s,int requestType) {
        Gson gson = new Gson();
        Type type = new TypeToken<ListBean_Comment>() {}.getType();
        ListBean_Comment newsListBean = gson.fromJson(s, type);
        // Clears the previous page's list object before temp_commentsList is pointed at the new
        // one; commentsList already copied those items with addAll, so it keeps them.
        temp_commentsList.clear();
        temp_commentsList = newsListBean.news;
        switch (requestType) {
            case FIRST_LOADING:
                commentsList.clear();
                commentsList.addAll(temp_commentsList);
                loadHtmlFromAssets();
                break;
            case MORE:
                commentsList.addAll(temp_commentsList);
                loadHtmlFromAssets();
                break;
        }
    }

    private void loadHtmlFromAssets() {
        /**** 读取assets网页内容 ****/
        final String fontName0 = "HGMWXB_NMBS";
        final String fontPath0 = "HGMWXB_NMBS.ttf";
        String html = FileUtil.readAssest(this, "html/comments.html").replace("@fontName0", fontName0).replace("@fontPath0", fontPath0).replace("@title",TextUtils.htmlEncode(sTitle));

        String comment = "";

        if(commentsList.size()>0){

            for (int j = 0; j < commentsList.size(); j++) {
                // A null or empty head_image gives the relative default avatar
                // "user_default_head_image.png"; otherwise the encoded value is inserted into the
                // remote file URL.
                String default_head_image = commentsList.get(j).head_image;
                comment = comment + "" +
                        "<li class=\"am-comment\">" +
                        "<img src="+
                        (default_head_image == null || default_head_image.isEmpty() ? "\"user_default_head_image.png\""
                                : String.format("\"http://files.news.example/ufile/down/%1$s\"", TextUtils.htmlEncode(default_head_image)))+" " +
                        "alt=\"\" class=\"am-comment-avatar photo-img\">" +
                        "<div class=\"am-comment-meta \"><span style='font-size:22px;color:#000;margin-bottom:20px'>" + encodeText(commentsList.get(j).user_name) + "</span> " +
                        "  <time class=\"fontArial\" style='font-size:18px'>"
                        + encodeText(commentsList.get(j).create_time_format)
                        + "</time></div>" +
                        "<div class=\"am-comment-main\">" +
                        "<div class=\"am-comment-bd \">"
                        + encodeText(commentsList.get(j).main_content)
                        + "</div></div></li>" +
                        "";
            }
            html = html.replace("@comments", comment);

            // The load-more item is added whenever at least one comment exists, whether or not
            // another page is available.
            String moreHtml = " <li class=\"am-comment padtop10\"  id='loadMore'>" +
                    "<div style='font-size:22px;background-color:#074A67;border-radius:4px;color:#fff;padding:5px;display:block;width:35px;height:200px;text-align:center'>"+ (getString(R.string.get_more) + " >>")+"</div>" +
                    "</li>";


            String version = Build.VERSION.RELEASE;
            String substring = version.substring(0, 1);

            html = html.replace("@moreBtn",moreHtml);

        }else{
            // Returns early so the loadDataWithBaseURL call at the end runs only for the non-empty
            // case.
            html = html.replace("@comments", "").replace("@moreBtn","");

            webView.loadDataWithBaseURL("file:///android_asset/html/", html,
                    "text/html", "UTF-8", null);

            VerticalToast.makeText(mContext, getString(R.string.nodata), Toast.LENGTH_LONG).show();

            return ;
        }
        webView.loadDataWithBaseURL("file:///android_asset/html/", html,"text/html", "UTF-8", null);
    }


    /**
     * HTML-escapes user text before it goes into the page; null renders as the literal word
     * "null".
     */
    private static String encodeText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_input:
                // Re-read on each tap because the user may have signed in through the Login screen
                // since onCreate.
                sUserID = SPUtils.getString(this, "loginid", "");
                if (sUserID.equals("")) {
                    startActivity(new Intent(this, Login.class));
                }else{
                    showCommentDialog();
                }
                break;
        }
    }

    /**
     * Chrome client for the page: runs the page's loadmore() on every progress update, grants
     * geolocation and raises storage quotas.
     */
    private WebChromeClient mChromeClient = new WebChromeClient(){
        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Fires on each progress step, so loadmore() may run several times during one page
            // load.
            webView.loadUrl("javascript:loadmore()");
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback) {
            // Grants this origin geolocation access; false means the grant is not kept for later
            // requests.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Raises the quota to twice the estimated size, e.g. 5 MB requested becomes 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onReachedMaxAppCacheSize(
                long spaceNeeded, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            // Same doubling, based on the space needed.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    };

    /**
     * Computes the next page from how many comments are held and requests it only when that count
     * is a whole multiple of ten, i.e. the last page came back full. E.g. 10 comments: page 1,
     * iPage 2, page 2 is requested; 20 gives page 3; 15 gives iPage 2 but 15 % 10 is not 0, so
     * nothing is requested. With no comments nothing happens.
     */
    @JavascriptInterface
    public void loadMoreCallBack(){

        int page = commentsList.size()/count;
        if(commentsList.size()>0){
            // page is 0 only below ten comments, where the modulo check blocks the request anyway.
            iPage = page==0?1:page;
            iPage +=1;

            if(commentsList.size() % 10 ==0){
                getRequest(MORE, iPage);
            }
        }

    }

    /**
     * Fills the shared bean with the current user id, story id and an empty position, then shows
     * ReplyDialogFragment with it under the type "comments_web".
     */
    public void showCommentDialog() {
        commentbean.user_id = sUserID;
        commentbean.story_id = sContentID;
        commentbean.position= "";
        mydialog = new ReplyDialogFragment(mContext,"comments_web", commentbean);
        mydialog.show(getSupportFragmentManager(), "tag");
    }
}
