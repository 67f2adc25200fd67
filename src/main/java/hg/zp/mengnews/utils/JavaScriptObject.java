/*
 * Bridge whose @JavascriptInterface methods page scripts in a WebView call. They open app screens
 * for zoomed images, full-screen video, comments, votes and links, and show or hide the keyboard.
 * Several methods read static fields of WebArticle, WebArticle_Tieba and WriteTie_Activity, so
 * those screens must have set them first. Page calls arrive off the main thread, and
 * dismissProgress alone posts its work to the main looper. getComment and appGetUserInfo forward
 * to listeners that must be set through their setters beforehand.
 */
package hg.zp.mengnews.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.seldelin.softkeyboard.embedded.SoftKeyboardFactory;

import hg.zp.mengnews.application.news.activity.CommentsActivity_web;
import hg.zp.mengnews.application.news.activity.ImageZoom;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.tieba.activity.WebArticle_Tieba;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.application.vote.Pk_Activity;
import hg.zp.mengnews.base.MongolQwertyKeyboard;
import hg.zp.mengnews.base.dialog.CommentAlerDialog;
import hg.zp.mengnews.utils.seePics.ImagePagerActivity;

public class JavaScriptObject {
    /**
     * Every launch uses this context. openLink casts it to Activity, and the image pager casts it
     * to FragmentActivity.
     */
    Context mContxt;
    /**
     * Set only by the two-argument constructor, and runJS("focus") needs it.
     */
    WebView webView;

    public JavaScriptObject(Context c) {
        mContxt = c;
    }

    public JavaScriptObject(Context c, WebView webviews) {
        mContxt = c;
        webView = webviews;
    }

    /**
     * A text argument for a page script call, percent-encoded; ' is sent as %27 so it cannot end
     * the quoted argument. Null stays null.
     */
    public static String jsEncode(String s) {
        String e = Uri.encode(s, "UTF-8");
        return e == null ? null : e.replace("'", "%27");
    }

    //JS 监听
    @JavascriptInterface
    public void runJS(String log) {
        LogUtils.e(33333);
        // log must not be null. Values other than "focus" and "blur" only produce the log line.
        if (log.equals("focus")) {
            SoftKeyboardFactory.ShowOnWebViewInput(webView);
        } else if (log.equals("blur")) {
            SoftKeyboardFactory.onHideWindow();
        }
    }

    @JavascriptInterface
    public void jsCallBack(String picurl) {//显示大图

        // The bundled default avatar is ignored, and a failed launch is swallowed.
        if (!picurl.equals("file:///android_asset/html/user_default_head_image.png")) {
            try {
                Intent intent = new Intent(mContxt, ImageZoom.class);
                intent.putExtra("ImageUrl", picurl);
                mContxt.startActivity(intent);
            } catch (Exception e) {
            }
        }

    }
    //播放视频
    @JavascriptInterface
    public void jsCallBack_video(String videourl) {

        // An empty URL is skipped; a null one throws.
        if (!videourl.equals("")) {
            Intent intent = new Intent(mContxt, VideoFullScreenActivity.class);
            intent.putExtra("video_url", videourl);
            mContxt.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void loadMoreCallBack() {

        Intent aIntent = new Intent(mContxt, CommentsActivity_web.class);
        // Reads the current article's ID and title from WebArticle's static fields.
        aIntent.putExtra("sContentID", WebArticle.sContentID);
        aIntent.putExtra("sTitle", WebArticle.sTitle);

        mContxt.startActivity(aIntent);

    }

    @JavascriptInterface
    public void loadTouPiao() {

        Intent intent = new Intent(mContxt, Pk_Activity.class);
        intent.putExtra("voteId", WebArticle.default_topic_id);
        mContxt.startActivity(intent);

    }

    //消失进度条
    @JavascriptInterface
    public void dismissProgress() {

        // The page calls this on the WebView's bridge thread, so the views change on the main one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (WebArticle.spinner != null) {
                    WebArticle.spinner.setVisibility(View.GONE);
                }

                if (WebArticle_Tieba.spinner != null) {
                    WebArticle_Tieba.spinner.setVisibility(View.GONE);
                }
            }
        });

    }

    @JavascriptInterface
    public void getjsComments(String msgs) {

            // The single-argument form goes to CommentAlerDialog, and the two-argument form below
            // goes to WriteTie_Activity.
            CommentAlerDialog.confirmCallBack(msgs);
    }

    @JavascriptInterface
    public void getjsComments(String msgs,String isshowlook) {

        WriteTie_Activity.confirmCallBack(msgs,isshowlook);
    }

    public void showKeyBoard() {

        // Runs only when the stored inputchoice flag is false or absent. The method has no
        // @JavascriptInterface, so page scripts cannot call it.
        if (SPUtils.getBoolean(mContxt, "inputchoice", false) == false) {//不是系统键盘则启用蒙文键盘
            // 显示 输入键盘
            MongolQwertyKeyboard softKeyboardInput = new MongolQwertyKeyboard(mContxt, WriteTie_Activity.tv_chinatitle);
            if (!softKeyboardInput.isShowing()) {
                softKeyboardInput.show(WriteTie_Activity.inputwindow);
            }
        }
    }

    @JavascriptInterface
    public void urlCallBack(String link_url) {
        // "#" and "undefined" are skipped, besides any other link.
        if (!link_url.equals("#") && !link_url.equals("undefined")) {
            Intent intent = new Intent(mContxt, LoadingUrl2.class);
            intent.putExtra("link_url", link_url);
            mContxt.startActivity(intent);

        }
    }

    // 普通消息打开Url
    @JavascriptInterface
    public void openLink(String link_url) {
        // After starting the new screen, this closes the current one, so mContxt must be an
        // Activity.
        if (!TextUtils.isEmpty(link_url)) {
            Intent intent = new Intent(mContxt, LoadingUrl2.class);
            intent.putExtra("link_url", link_url);
            mContxt.startActivity(intent);
            ((Activity) mContxt).finish();

        }

    }

    //图片放大浏览
    @JavascriptInterface
    public void runJS(String[] picurls, int num) {//显示大图
        // Request code 1 returns to that activity's onActivityResult, so mContxt must be a
        // FragmentActivity.
        LogUtils.e(2222);
        Intent intent = new Intent(mContxt, ImagePagerActivity.class);
        intent.putExtra("image_urls", picurls);
        intent.putExtra("image_index", num);
        ((FragmentActivity) mContxt).startActivityForResult(intent, 1);

    }

    @JavascriptInterface
    public void runJS(Object userid) {
        LogUtils.e(userid);
    }


    public onLoadComments onLoadComments;

    @JavascriptInterface
    public void getComment(int index) {
        LogUtils.e(index);
        // Throws NullPointerException if setOnLoadComments was never called.
        onLoadComments.getComment(index);
    }


    public interface onLoadComments {
        void getComment(int index);
    }

    public void setOnLoadComments(onLoadComments onLoadComments) {
        this.onLoadComments = onLoadComments;
    }

    public Huodong onHuodong;


    public interface Huodong {
        void gethuodong();
    }

    @JavascriptInterface
    public void appGetUserInfo(boolean isneedhuoqu) {
        // false does nothing, while true needs setOnHuodong to have been called.
        if (isneedhuoqu) {
            onHuodong.gethuodong();
        }

    }

    public void setOnHuodong(Huodong onHuodong) {
        this.onHuodong = onHuodong;
    }
}
