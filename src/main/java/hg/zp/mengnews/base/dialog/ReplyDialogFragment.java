/*
 * A dialog fragment with a text box whose content is sent to a different endpoint depending on the
 * origin tag: article comment, forum post, nickname change, friend note or invitation code.
 * fromAcitivty is static and shared by all instances, while the context and beans belong to each
 * instance. Confirm reads the EditText, confirmCallBack stores the text in the matching bean, and
 * CommentTask runs post(). Then onPostExecute acts on code "0" for that origin. For article
 * comments it also starts PointTask.
 */
package hg.zp.mengnews.base.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.tieba.bean.TieContentBean;
import hg.zp.mengnews.application.usercenter.activity.UserInfoActivity;
import hg.zp.mengnews.application.usercenter.bean.InvitationBean;
import hg.zp.mengnews.application.usercenter.bean.PointBean;
import hg.zp.mengnews.application.usercenter.bean.UserBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.SoftMengklManeger;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

public class ReplyDialogFragment extends DialogFragment implements View.OnClickListener {


    //****** 布局控件 ******
    private TextView submitTv;
    private TextView cancelTv;
    public EditText inputwindow;
    LinearLayout ll_confirm;
    private View parent;

    //上下文
    Context context;

    //来自哪个界面
    static String fromAcitivty = "";

    //邀请信息对象
    InvitationBean invitationBean;
    //评论对象
    CommentBean commentbean = new CommentBean();
    TieContentBean tiebean = new TieContentBean();


    public ReplyDialogFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to a constructor takes priority; the attached context only fills a
        // context that is still null.
        if (this.context == null) {
            this.context = context;
        }
    }

    protected ReplyDialogFragment(Context context, String fromActivity) {
        super();
        this.context = context;
        fromAcitivty = fromActivity;
    }

    public ReplyDialogFragment(Context context, String fromActivity, CommentBean bean) {
        super();
        this.context = context;
        fromAcitivty = fromActivity;
        commentbean = bean;
    }

    public ReplyDialogFragment(Context context, String fromActivity, TieContentBean bean) {
        super();
        this.context = context;
        fromAcitivty = fromActivity;
        tiebean = bean;
    }

    public ReplyDialogFragment(Context context, String fromActivity, InvitationBean bean) {
        super();
        this.context = context;
        fromAcitivty = fromActivity;
        invitationBean = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built, so the dialog_fragment style applies to it.
        this.setStyle(STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing container as root attaches the layout to it and returns the container.
        View root = inflater.inflate(R.layout.dialog_comment_mongol, (ViewGroup) container);
        // Window features must be requested before the window gets content, which is why this
        // comes before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        submitTv = root.findViewById(R.id.tv_confirm);
        cancelTv = root.findViewById(R.id.tv_cancel);
        inputwindow = root.findViewById(R.id.inputwindow);
        ll_confirm = root.findViewById(R.id.ll_confirm);

        // The input box is a square whose side is the screen width minus 80 dp. For example, 1080
        // px at density 3 gives 1080 - 240 = 840 px.
        int cfinal = (int) (AppApplication.screenWidth - 80 * AppApplication.density);
        inputwindow.setHeight(cfinal);
        inputwindow.setWidth(cfinal);

        LinearLayout ll_input = root.findViewById(R.id.ll_input);
        RelativeLayout.LayoutParams params_pen = (RelativeLayout.LayoutParams) ll_input.getLayoutParams();
        params_pen.height = cfinal;
        params_pen.width = cfinal;
        ll_input.setLayoutParams(params_pen);

        // The custom keyboard binding is skipped for the invitation origin and for an empty tag.
        if (!TextUtils.isEmpty(fromAcitivty) && !fromAcitivty.equals("invitation")) {
            LinearLayout kb_placeHolder = (LinearLayout) root.findViewById(R.id.kb_placeHolder);
            SoftMengklManeger.bindSoftkeyboard(inputwindow, getActivity().getWindow(), kb_placeHolder);
        }
        //字体文件
        Typeface typeface  = Typeface.createFromAsset(context.getAssets(), "fonts/HGMWXB_NMBS_MI.ttf");
        inputwindow.setTypeface(typeface);
        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_confirm.getLayoutParams();
        // The confirm column is 10 dp shorter than the input square, e.g. 840 - 30 = 810 px.
        params.height = (int) (cfinal - 10 * AppApplication.density);
        ll_confirm.setLayoutParams(params);

        // For a nickname change, the hint shows the stored nickname. For an invitation, the hint
        // changes and getPhoneInfo replaces any InvitationBean given to the constructor.
        if (fromAcitivty.equals("UserInfoActivity")) {
            inputwindow.setHint(SPUtils.getString(context, "sNickName", ""));
        } else if (fromAcitivty.equals("invitation")) {
            inputwindow.setHint(getResources().getString(R.string.yaoqing));
            getPhoneInfo();
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds the invitation payload from the app's device id, the SDK version name and the stored
     * login id. The invite code itself is set later in confirmCallBack.
     */
    void getPhoneInfo() {
        String imei = AppApplication.deviceId;

        String china = DeviceUtils.getSDKVersionName();
        invitationBean = new InvitationBean("Mobile", imei, "", SPUtils.getString(context, "loginid", ""), "Android", china);
    }


    /**
     * 评论框确认按钮回调
     */
    public void confirmCallBack(String comment) {

        if (comment.trim().equals("")) {
            VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
            return;
        }

        // commentbean and tiebean start non-null, so this only blocks when the beans were nulled
        // through constructor arguments.
        if (tiebean == null && commentbean == null && invitationBean == null) {
            VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each origin writes the text to a different field. Any unlisted tag is treated as an
        // article comment.
        if (fromAcitivty.equals("webArticle_tieba")) {
            tiebean.mainContent = comment;                  //帖子评论
        } else if (fromAcitivty.equals("UserInfoActivity")) {
            commentbean.name = comment;                     //修改用户昵称
        } else if (fromAcitivty.equals("Friendinfo_Activity")) {
            commentbean.comment = comment;                  //好友备注
        } else if (fromAcitivty.equals("invitation")) {
            invitationBean.setInviteCode(comment);                  //邀请码
        } else {
            commentbean.main_content = comment;             //文章评论
        }

        new CommentTask().execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_confirm:
                getcomments();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * 评论按钮提交回调
     */
    public void getcomments() {
        // Reads the EditText's text at click time and passes it on.
        confirmCallBack(inputwindow.getText().toString());
    }


    /******* 评论发表 start ******/
    public class CommentTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return post();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Every failure path, including a parse error or missing code caught below, shows
                // the savefail toast.
                if (s == null || s.equals("")) {
                    VerticalToast.makeText(context, context.getString(R.string.savefail), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jo = JSONObject.parseObject(s);
                String result = jo.getString("code");
                // Code "0" means success. Only "webArticle" also awards points. The "invitation"
                // origin and unlisted tags show the success toast without dismissing.
                if (result != null && result.equals("0")) {
                    if (fromAcitivty.equals("webArticle")) {
                        dismiss();
                        new PointTask().execute();
                    } else if (fromAcitivty.equals("UserInfoActivity")) {
                        // The nickname is re-read from the EditText and then saved to preferences
                        // and to UserInfoActivity's static nickname view.
                        SPUtils.setString(context, "sNickName", inputwindow.getText().toString());
                        UserInfoActivity.tv_nickname.setText(inputwindow.getText().toString());
                        dismiss();
                    } else if (fromAcitivty.equals("Friendinfo_Activity")) {
                        dismiss();
                    } else if (fromAcitivty.equals("webArticle_tieba")) {
                        dismiss();
                    }

                    VerticalToast.makeText(context, context.getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-zero code shows the server's message text.
                    String msg = jo.getString("message");
                    VerticalToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                VerticalToast.makeText(context, context.getString(R.string.savefail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 评论发表方法
     */
    public String post() {
        String result = "";
        try {
            String url = "http://backend.newsapp.example/hgmncms/v4/story/saveComment";
            // Default body; it is replaced in every branch below.
            String json = JSONObject.toJSONString(commentbean);
            if (fromAcitivty.equals("webArticle_tieba")) {
                json = JSONObject.toJSONString(tiebean);
                url = "http://backend.newsapp.example/hgmncms/v4/tb/saveTie";
            } else if (fromAcitivty.equals("UserInfoActivity")) {
                UserBean myBean = new UserBean();
                myBean.setAppId(1001);
                myBean.setName(commentbean.name);
                myBean.setUserName(commentbean.user_name);
                json = JSONObject.toJSONString(myBean);
                url = "http://backend.newsapp.example/hgmncms/v4/user/changeName";

            } else if (fromAcitivty.equals("Friendinfo_Activity")) {
                json = JSONObject.toJSONString(commentbean);
                url = "http://staging.newsapp.example/hgmncms/v1/UserMessage?";
            } else if (fromAcitivty.equals("invitation")) {
                json = JSONObject.toJSONString(invitationBean);
                url = "http://staging.newsapp.example/hgmncms/v1/invite";
            } else {
                TieContentBean mybean = new TieContentBean();
                mybean.userId = commentbean.user_id;
                mybean.storyId = commentbean.story_id;
                mybean.mainContent = commentbean.main_content;
                json = JSONObject.toJSONString(mybean);
            }
            MyPostRequest mpost = new MyPostRequest(context, url, json);
            result = mpost.ReponseExcuse(mpost.post_param());
        } catch (Exception e) {
            result = "";
        }
        return result;
    }
    /******* 评论发表 end ******/


    /**
     * 加入积分
     */
    public class PointTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "";
            try {
                PointBean pointBean = new PointBean(
                        PointBean.PointType.StoryComment.name,
                        commentbean.story_id,
                        commentbean.user_id
                );
                String url = "http://backend.newsapp.example/hgmncms/v4/point/savePoint";
                // This request passes the bean object itself and uses post() rather than
                // post_param().
                MyPostRequest mpost = new MyPostRequest(context, url, pointBean);
                result = mpost.ReponseExcuse(mpost.post());
            } catch (Exception e) {
                result = "";
            }
            return result;
        }
    }
}
