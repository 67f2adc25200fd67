/*
 * Shows the logged-in user's name, nick name and point total, and sends taps to picture change,
 * password change, nick-name edit and logout. init reads both names from SPUtils and fetches the
 * points for the saved "loginid"; onSucess shows the raw reply text as it is. Logout wipes
 * application data and preferences, keeping only the content style, and returns RESULT_OK. The
 * back arrow and the back key return RESULT_CANCELED, so the caller can tell the two outcomes
 * apart. tv_nickname is public static, so it can be reached without an instance.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.usercenter.activity.cutpic.zhuCePicActivity;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.dialog.ReplyDialogFragment;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.DataCleanManager;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;

import org.xutils.http.HttpMethod;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener,OnRequestListener
{
    TextView tv_point, tv_username;

    public static TextView tv_nickname;

    LinearLayout ll_username, ll_changepic, ll_nickname, llLogout, llChangePwd;
    ImageView iv_Back;

    VerticalToast toast;
    SharedPreferences pre_isreadlist;
    Context ctx;

    public ReplyDialogFragment mydialog;
    /**
     * One bean is reused for every dialog opening; showCommentDialog overwrites app_id and
     * user_name each time.
     */
    CommentBean commentbean = new CommentBean();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo);
        initWidget();
        init();
    }

    private void initWidget() {
        iv_Back = (ImageView) this.findViewById(R.id.iv_back);
        tv_username = (TextView) this.findViewById(R.id.tv_username);
        tv_nickname = (TextView) this.findViewById(R.id.tv_nickname);
        tv_point = (TextView) this.findViewById(R.id.tv_point);

        ll_username = (LinearLayout) this.findViewById(R.id.ll_username);
        ll_changepic = (LinearLayout) this.findViewById(R.id.ll_changepic);
        ll_nickname = (LinearLayout) this.findViewById(R.id.ll_nickname);
        llLogout = (LinearLayout) this.findViewById(R.id.ll_logout);
        llChangePwd = (LinearLayout) this.findViewById(R.id.ll_changepwd);

        iv_Back.setOnClickListener(this);
        ll_changepic.setOnClickListener(this);
        ll_nickname.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
    }

    public void init()
    {
        // ctx is assigned here and not in onCreate, so onClick and showCommentDialog depend on
        // init having run first.
        ctx = this;
        tv_username.setText(SPUtils.getString(this, "sUserName", ""));
        tv_nickname.setText(SPUtils.getString(ctx, "sNickName", ""));
        // If no "loginid" is saved, the userId parameter is sent empty.
        String url=String.format("https://api.example/hgmncms/v4/point/getPoint?userId=%1$s",SPUtils.getString(ctx, "loginid", ""));
        // Request id 0 and "mypoint.txt" are passed through, and the reply arrives in onSucess or
        // onFail.
        HttpRequest.intance().getRequest(this, HttpMethod.GET,0,url,"mypoint.txt",this);
    }
    @Override
    public void onClick(View view) {
        String username, nickname;
        switch (view.getId()) {
            case R.id.iv_back : setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.ll_changepic:
                // "sNickName" is read into username and "sUserName" into nickname. An empty nick
                // name opens Login; otherwise both values must be non-empty to open the picture
                // editor, so a nick name with no user name does nothing.
                username = SPUtils.getString(ctx, "sNickName", "");
                nickname = SPUtils.getString(ctx, "sUserName", "");
                if (TextUtils.isEmpty(username)) {
                    startActivityForResult(new Intent(ctx, Login.class), 1);
                } else if (!nickname.equals("") && !TextUtils.isEmpty(username)) {
                    Intent intent = new Intent(ctx, zhuCePicActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_changepwd : Intent intent = new Intent(ctx, ChangePwd.class);
                startActivity(intent);
                break;
            // An empty saved nick name counts as not logged in, and the tap only shows a toast.
            case R.id.ll_logout : nickname = SPUtils.getString(ctx, "sNickName", "");
                if (nickname.equals("")) {
                    toast = VerticalToast.makeText(ctx, getString(R.string.no_login), Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    DataCleanManager.cleanApplicationData(ctx, "");
                    pre_isreadlist = ctx.getSharedPreferences("pre_isreadlist", MODE_PRIVATE);
                    pre_isreadlist.edit().clear().commit();

                    // contentStyle is read before SPUtils.clear and written back afterwards, so it
                    // is the one SPUtils key that survives logout.
                    String contentstyle = SPUtils.getString(ctx, "contentStyle", "");
                    SPUtils.clear(ctx);
                    SPUtils.setString(ctx, "contentStyle", contentstyle);

                    // isFirstIn is kept in a separate preference file and is written as false
                    // after the wipe.
                    SharedPreferences preferences_firstrun = getSharedPreferences("pre_help_first", MODE_PRIVATE);
                    SharedPreferences.Editor isfirst = preferences_firstrun.edit();
                    isfirst.putBoolean("isFirstIn", false);
                    isfirst.commit();

                    // Deletes the header picture at the external storage root if the file exists.
                    File deleteFile = new File(Environment.getExternalStorageDirectory() + "/header" + ".jpg");
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
            case R.id.ll_nickname : showCommentDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press sets RESULT_CANCELED and finishes the activity, and the event is still
        // passed on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showCommentDialog() {
        // app_id is fixed at "1001", and the dialog is also given the string "UserInfoActivity".
        commentbean.app_id = "1001";
        commentbean.user_name = SPUtils.getString(ctx, "sUserName", "");

        mydialog = new ReplyDialogFragment(ctx, "UserInfoActivity", commentbean);
        mydialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onSucess(int requestId, String result) {
        // The reply body is shown without any parsing.
        tv_point.setText(result);
    }

    /**
     * On failure, tv_point keeps the text it already had.
     */
    @Override
    public void onFail(int requestId, String result) {

    }
}
