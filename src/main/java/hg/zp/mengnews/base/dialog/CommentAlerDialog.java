/*
 * Shows a comment box as a WebView loaded from an HTML asset with a JavaScript bridge, then posts
 * the entered text as JSON in a background task. The constructors write the context, origin tag
 * and target bean into static fields, so every method, including static confirmCallBack and
 * CommentTask, works on the values of the most recently constructed dialog. Confirm runs the
 * page's getcomments() script. confirmCallBack(text) checks the text, stores it in tiebean or
 * commentbean according to the origin tag, and starts CommentTask. post() picks the endpoint and
 * body, and onPostExecute shows a success toast or the server's message.
 */
package hg.zp.mengnews.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.tieba.bean.TieContentBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.FileUtil;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Package：hg.zp.mengnews.base.dialog

 * Description：评论对话框

 */
public abstract class CommentAlerDialog extends android.app.AlertDialog implements View.OnClickListener {

    static int sSeconds = 4;
    static Timer timer = new Timer();
    static TimerTask timertask = null;

    /**
     * Starts as an empty bean; the TieContentBean constructor replaces it, and the replacement
     * persists for later dialogs because the field is static.
     */
    static TieContentBean tiebean = new TieContentBean();


    //****** 布局控件 ******
    private TextView submitTv;
    private TextView cancelTv;
    /**
     * Static so the static getcomments() can reach the WebView; it holds whichever dialog ran
     * onCreate last.
     */
    public static WebView inputwindow;
    ImageView iv_input;


    //上下文
    static Context mContext;

    //来自哪个界面
    static String fromAcitivty = "";

    //评论对象
    static CommentBean commentbean = new CommentBean();


    /**
     * This constructor keeps whatever commentbean and tiebean earlier dialogs left in the static
     * fields.
     */
    protected CommentAlerDialog(Context context, String fromActivity) {
        super(context);
        mContext = context;
        fromAcitivty = fromActivity;
    }

    protected CommentAlerDialog(Context context, String fromActivity, CommentBean bean) {
        super(context);
        mContext = context;
        fromAcitivty = fromActivity;
        commentbean = bean;
    }

    protected CommentAlerDialog(Context context, String fromActivity, TieContentBean bean) {
        super(context);
        mContext = context;
        fromAcitivty = fromActivity;
        tiebean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        submitTv = findViewById(R.id.tv_confirm);
        cancelTv = findViewById(R.id.tv_cancel);
        inputwindow = findViewById(R.id.inputwindow);
        iv_input = findViewById(R.id.iv_input);
        inputwindow.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach the JavaScriptObject instance under the global name contentObj.
        inputwindow.addJavascriptInterface(new JavaScriptObject(mContext), "contentObj");
        //设定加载的html url
        String html = FileUtil.readAssest(mContext, "html/inputwindow.html");
        // The placeholder becomes a CSS pixel height. For example, with screenWidth 1080 and
        // density 3: 1080*4 = 4320, 4320/(3*5) = 288, and 288 - 20 = 268, giving "268px".
        html = html.replace("@height_temp",
                "" + ((int) ((AppApplication.screenWidth * 4) / (AppApplication.density * 5) - 20)) + "px");
        // The asset base URL lets relative references inside the page resolve to other files under
        // assets/html.
        inputwindow.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", "UTF-8", null);
        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        iv_input.setOnClickListener(this);
        setDialogSize(AppApplication.screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its content has no text-input view. Clearing
        // it lets the soft keyboard serve the WebView's input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 设定dialog的宽、高
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setDialogSize(int width, int height) {
        // Changes the window's existing attributes in place and reapplies them, so other
        // attributes are left as they are. This must run after the window exists, as it does from
        // onCreate.
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = width;
        lay.height = height;
        getWindow().setAttributes(lay);
    }

    /**
     * 评论框确认按钮回调
     */
    public static void confirmCallBack(String comment) {

        // comment must be non-null. Text that is blank after trimming, e.g. "   ", shows the
        // no-data toast and sends nothing.
        if (comment.trim().equals("")) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
            return;
        }

        // Both fields start non-null, so this only triggers when the constructors were given null
        // beans.
        if (tiebean == null && commentbean == null) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the "webArticle_tieba" origin writes to the forum bean; every other tag, including
        // an empty one, fills the article comment's main_content.
        if (fromAcitivty.equals("webArticle_tieba")) {
            tiebean.mainContent = comment;
        } else {
            commentbean.main_content = comment;
        }

        new CommentTask().execute();

    }

    /**
     * 评论框取消按钮回调
     */
    public void cancelCallBack(){
        cancel();
    }

    /**
     * 评论按钮提交回调
     */
    public static void getcomments() {
        // The text is not read here. The page's own getcomments() function runs inside the
        // WebView.
        String command = "javascript:getcomments()";
        inputwindow.loadUrl(command);
    }


    /******* 评论发表 start ******/

    public static class CommentTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return post();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // post() returns "" on any exception, so a failed request lands here as well as an
            // empty server reply.
            if (s == null || s.equals("")) {
                VerticalToast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jo;
            // Unparseable text leaves jo null, which later selects the generic failure toast.
            try {
                jo = JSONObject.parseObject(s);
            } catch (Exception e) {
                jo = null;
            }
            String result = jo == null ? null : jo.getString("isSuccess");
            // Success requires the isSuccess field to read exactly "true". Comparing from the
            // literal also covers a null result.
            if ("true".equals(result)) {
                VerticalToast.makeText(mContext, mContext.getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
            } else {
                // When the field is missing, the server's message may be null.
                String msg = jo == null ? "评论失败" : jo.getString("message");
                VerticalToast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 评论发表方法
     */
    public static String post() {
        // Runs on the AsyncTask background thread.
        String result = "";
        try {
            String url = "http://backend.newsapp.example/hgmncms/v4/story/saveComment";
            String json = JSONObject.toJSONString(commentbean);
            // The tieba origin swaps both the JSON body and the endpoint; all other origins send
            // commentbean to the default endpoint.
            if (fromAcitivty.equals("webArticle_tieba")) {
                json = JSONObject.toJSONString(tiebean);
                url = "http://backend.newsapp.example/hgmncms/v4/tb/saveTie";
            }
            MyPostRequest mpost = new MyPostRequest(mContext, url, json);
            result = mpost.ReponseExcuse(mpost.post_param());
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /******* 评论发表 end ******/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 确认评论
            case R.id.tv_confirm:
                // Goes through the page script rather than calling confirmCallBack directly.
                getcomments();
                break;
            // 取消评论
            case R.id.tv_cancel:
               cancelCallBack();
                break;

            //唤起输入法
            case R.id.iv_input:
                // Opens the system input method picker so the user can switch keyboards. It does
                // not bring up the keyboard itself.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showInputMethodPicker();
                break;


            default:
                break;
        }

    }

}
