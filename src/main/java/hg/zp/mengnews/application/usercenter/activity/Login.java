/*
 * Lets a user sign in with a user name and password, storing the returned profile and token
 * locally on success. A tap on the login button copies the trimmed fields into sName and sPwd on
 * the UI thread, then starts LoginTask. LoginTask posts them to the password-check endpoint in the
 * background and leaves the raw reply in jsonStr for onPostExecute to parse. On code 0 it writes
 * the profile fields through SPUtils, sets the static isOriLogin and finishes with RESULT_OK (-1).
 * Other buttons go back, open MobileReg (closing this screen) or open ChangePwd.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.bean.UserBean;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

public class Login extends BaseActivity implements View.OnClickListener {
    Context ctx;
    TextView btnLogin, tv_register, tvReg, tvFindPwd;
    EditText tvUser, tvPassword;
    ImageView ivBack;
    ProgressBar progressBar;
    /**
     * Written on the UI thread in onClick before LoginTask starts, then read by doInBackground.
     */
    String sName = "", sPwd = "", msg = "";
    /**
     * Holds the last server "code"; -1 until a reply has been parsed.
     */
    int isSuccess = -1;
    /**
     * jsonStr is filled by doInBackground and parsed in onPostExecute.
     */
    String jsonStr = "", sNickName = "", uid = "";
    /**
     * Static, so it is shared by every Login instance; a successful login sets it to true.
     */
    public static boolean isOriLogin = true;
    private String sLoginType = "";
    private String sha1_img = "";
    boolean ismycenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ctx = this;
        init();
        initWidget();
    }

    private void init() {
        // Read from the launching intent; it is false when the extra is absent.
        ismycenter = getIntent().getBooleanExtra("ismycenter", false);
    }

    /**
     * 2.1初始化界面
     */
    public void initWidget() {
        progressBar = (ProgressBar) this.findViewById(R.id.pb);
        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        tvUser = (EditText) this.findViewById(R.id.tv_user);
        tvPassword = (EditText) this.findViewById(R.id.tv_password);
        btnLogin = (TextView) this.findViewById(R.id.btn_login);
        tvReg = (TextView) this.findViewById(R.id.tv_register2);
        tv_register = (TextView) this.findViewById(R.id.tv_register);
        tv_register.setText(R.string.login);

        tvFindPwd = (TextView) this.findViewById(R.id.tv_findpwd);
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvReg.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        // The same asset font is applied to both input fields.
        Typeface mtf = Typeface.createFromAsset(getAssets(),"html/HGMWXB_NMBS.ttf");
        tvUser.setTypeface(mtf);
        tvPassword.setTypeface(mtf);

    }

    /**2.2手机的返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK&& event.getAction()==KeyEvent.ACTION_DOWN){
            Intent intent = new Intent();
            intent.putExtra("sFrom", "ori");
            // -1 is Activity.RESULT_OK, so the caller sees a normal result with no data.
            setResult(-1, null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 3 监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                Intent intent = new Intent();

                intent.putExtra("result1", "My name is www");
                // RESULT_OK with a result1 extra, then close.
                setResult(-1, intent);
                finish();
                break;
            case R.id.btn_login://登录
                sName = tvUser.getText().toString().trim();
                sPwd = tvPassword.getText().toString().trim();

                // Both fields are trimmed first, so whitespace-only input counts as empty and no
                // request is sent.
                if ((sName.equals("") || sPwd.equals(""))) {
                    String message = getString(R.string.login_userdata_no);
                    VerticalToast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 此时进度条显示
                progressBar.setVisibility(View.VISIBLE);
                // The progress bar is hidden again in onPostExecute, whatever the outcome.
                new LoginTask().execute();
                break;
            case R.id.tv_register2://注册按钮
                Intent i = new Intent(this, MobileReg.class);
                startActivity(i);
                // Login closes here; a successful registration in MobileReg starts a new Login.
                finish();
                break;
            case R.id.tv_findpwd://找回密码按钮
                Intent i1 = new Intent(this, ChangePwd.class);
                startActivity(i1);
                break;
        }
    }

    // 登录
    class LoginTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // 1001 is the app id. "app" is also used by the registration screen's bean, where it
            // is set through setAppId(1001).
            UserBean bean = new UserBean(1001, sPwd, sName, "app");
            MyPostRequest request = new MyPostRequest(ctx, "https://api.news-app.example/hgmncms/v4/user/checkPassword", bean);
            jsonStr = request.ReponseExcuse(request.post());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                //progressbar隐藏掉
                progressBar.setVisibility(View.GONE);
                // 解析jsonStr
                JSONObject jObject = com.alibaba.fastjson.JSONObject.parseObject(jsonStr);
                // A null or unparsable reply, or a missing "code", throws here and ends in the
                // catch's failure toast.
                isSuccess = jObject.getInteger("code");
                // 取出"data"对应的对象
                JSONObject jsObj = jObject.getJSONObject("data");
                Log.i("135", "Login  isSuccess="+isSuccess);
                // 0代表登录成功
                if (isSuccess == 0) {
                    String loginId = jsObj.getString("id");
                    sNickName = jsObj.getString("name");
                    String userName = jsObj.getString("userName");
                    String headImage = jsObj.getString("headImage");
                    String token = jsObj.getString("token");
                    String myInputInviteCode = jsObj.getString("myInputInviteCode");
                    String headUrl ="";
                    //头像地址为空时保存空地址
                    if(headImage!=null&&!headImage.trim().equals("")) {
                        // A non-blank head image id is put into the file-download URL template; a
                        // null or blank one leaves headUrl empty, so imgUrl is stored as "".
                        headImage = String.format("http://files.news-app.example/ufile/down/%1$s", headImage);
                        headUrl = headImage;
                    }
                    //保存登录后的信息
                    SPUtils.setString(Login.this,"loginid",loginId);
                    SPUtils.setString(Login.this,"sNickName",sNickName);
                    SPUtils.setString(Login.this,"sUserName",userName);
                    SPUtils.setString(Login.this,"imgUrl",headUrl);
                    SPUtils.setString(Login.this,"token",token);
                    SPUtils.setString(Login.this,"myInputInviteCode",myInputInviteCode);

                    // Set together with the stored sFrom value "ori" so later code can tell this
                    // sign-in came from this form.
                    isOriLogin = true;//判断是否为原始登录
                    sLoginType = "ori";
                    SPUtils.setString(Login.this,"sFrom","ori");
                    // 显示登录成功
                    String successMsg = getString(R.string.login_success);
                    VerticalToast.makeText(ctx, successMsg, Toast.LENGTH_SHORT).show();
                    // RESULT_OK lets the calling screen refresh once the session values are
                    // stored.
                    setResult(-1);
                    finish();
                }

            } catch (Exception E) {
                VerticalToast.makeText(ctx, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
