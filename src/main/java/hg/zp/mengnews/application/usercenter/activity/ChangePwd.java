/*
 * Resets a user's password by phone verification. A tap on the get-code label asks SMSSDK to text
 * a code to the entered number and starts a one-second countdown on that label. A tap on the
 * submit button checks the code and password lengths, then posts them from a background task.
 * SMSSDK results come back through a registered event handler, which forwards them to a
 * main-thread Handler that shows toasts. On a reply whose code is 0, all stored preferences are
 * cleared and the login screen opens; the timer and the SMS handlers are released in onDestroy.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.bean.UserBean;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePwd extends BaseActivity implements View.OnClickListener{


    EditText etNum,etPassword,etCode;
    TextView btnReg,etGetcode,tv_register;
    ImageView ivBack;
    Context mContext;
    ProgressBar progressBar;
    /**
     * One bean is reused for every submission: submitInfo overwrites each field before a post, and
     * RegTask then reads it on its background thread.
     */
    UserBean bean=new UserBean();
    VerticalToast toast;
    /**
     * Seconds left in the get-code countdown; it is reset to 60 on each request and lowered by one
     * per timer tick.
     */
    int time = 60;
    /**
     * Records the number a verification code was last requested for.
     */
    public String phString;
    private Timer timer = new Timer();
    /**
     * 计时器任务
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Timer ticks run on the timer's own thread, so the view updates are posted to the UI
            // thread, the only thread allowed to touch views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Lowering before display means the first tick shows "(59)". With a 60 ms
                    // first delay and a 1000 ms period, 0 is reached about a minute after the tap,
                    // and the label is then re-enabled with its get-code text.
                    time--;
                    etGetcode.setText("("+String.valueOf(time)+")");
                    etGetcode.setEnabled(false);
                    if (time <= 0) {
                        etGetcode.setEnabled(true);
                        etGetcode.setText(getResources().getString(R.string.get_mob));
                    }
                }
            });


        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepwd);
        mContext=this;
        progressBar = (ProgressBar)findViewById(R.id.pb);
        ivBack=(ImageView)findViewById(R.id.iv_back);
        etNum=(EditText) findViewById(R.id.et_num);
        etPassword=(EditText) findViewById(R.id.et_password);
        btnReg=(TextView) findViewById(R.id.btn_reg);
        etCode=(EditText)findViewById(R.id.et_code);
        etGetcode=(TextView)findViewById(R.id.tv_getcode);
        tv_register=(TextView)findViewById(R.id.tv_register);
        tv_register.setText(R.string.find_pwd);
        etCode.setOnClickListener(this);
        etGetcode.setOnClickListener(this);
        btnReg.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The custom font is loaded from the app's assets and applied only to the three input
        // fields.
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"html/HGMWXB_NMBS.ttf");
        etNum.setTypeface(typeFace);
        etPassword.setTypeface(typeFace);
        etCode.setTypeface(typeFace);
        // Prefills the phone field with the stored "sUserName" value, or leaves it empty when none
        // is saved.
        etNum.setText(SPUtils.getString(ChangePwd.this,"sUserName","".toString()));
        //获取验证码回调
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_reg:
                // The code must be non-empty and, after trimming, at least 4 characters; otherwise
                // only a toast is shown and nothing is sent. The progress bar is shown before
                // submitInfo, which hides it again if the password check fails.
                if(!TextUtils.isEmpty(etCode.getText().toString())){
                    if(etCode.getText().toString().trim().length()<4){
                        VerticalToast.makeText(this, this.getString(R.string.write_mob_false),Toast.LENGTH_LONG).show();
                    }else{
                        progressBar.setVisibility(View.VISIBLE);
                        submitInfo();
                    }

                }else{
                    VerticalToast.makeText(this, this.getString(R.string.write_pass_mob_no),Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tv_getcode:
                if(!TextUtils.isEmpty(etNum.getText().toString())){

                    // Requests the code with country code "86" and the raw field text; the outcome
                    // arrives later through the registered event handler.
                    SMSSDK.getVerificationCode("86", etNum.getText().toString());
                    phString=etNum.getText().toString();
                    try {
                        time=60;
                        // The first tick comes after 60 ms, then one every 1000 ms. A TimerTask
                        // can be scheduled only once, so a later tap makes this call throw, and
                        // the exception is logged. Because the first schedule keeps ticking,
                        // resetting time to 60 above still restarts the countdown.
                        timer.schedule(task, 60, 1000);
                    }catch (Exception e){
                        LogUtils.e(e.toString());
                    }

                }else {
                    VerticalToast.makeText(this, this.getString(R.string.write_phone),Toast.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }


    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;

            Log.e("event", "event=" + event);
            // The success toast appears only for a complete EVENT_GET_VERIFICATION_CODE; other
            // complete events are ignored. Any non-complete result is reported as a failure, and
            // its payload is cast to Throwable.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//服务器验证码发送成功
                    VerticalToast.makeText(getApplicationContext(), getString(R.string.send_mob), Toast.LENGTH_SHORT).show();

                }
            } else {
                ((Throwable) data).printStackTrace();
                VerticalToast.makeText(mContext, getString(R.string.write_mob_false), Toast.LENGTH_SHORT).show();

            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from touching views after destroy, and unregistering
        // stops SMSSDK from calling into this activity.
        timer.cancel();
        SMSSDK.unregisterAllEventHandler();
    }

    public void submitInfo() {

        // The phone number is sent as both phone and user name, along with the app key taken from
        // string resources.
        bean.setPhone(etNum.getText().toString());
        bean.setUserName(etNum.getText().toString());
        bean.setPassword(etPassword.getText().toString());
        bean.setCode(etCode.getText().toString());
        bean.setAppKey(getString(R.string.mobAPPKEY));
        // When getFlag rejects, two toasts appear: its own length message and this one.
        if (getFlag()) {
            new RegTask().execute();
        }else {
            toast=VerticalToast.makeText(mContext, this.getString(R.string.user_data_no),Toast.LENGTH_SHORT);
            toast.show();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null if building or sending the request throws. onPostExecute treats null the same
     * as an empty reply.
     */
    public String post(String path, UserBean parameter) {
        String response = null;
        try {
            MyPostRequest postRequest = new MyPostRequest(this, path, parameter);
            response = postRequest.ReponseExcuse(postRequest.post());
        } catch (Exception e) {
        }
        return response;
    }

    class RegTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... arg0) {
            // An empty string is returned when bean is null, and it is reported as a data error.
            String responseStr = "";
            if (bean != null) {
                try {
                    responseStr = post("https://api.newsapp.example/hgmncms/v4/user/changePassword",
                            bean);
                } catch (Exception e) {
                }
            }
            return responseStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress bar is hidden first, whatever the outcome.
            progressBar.setVisibility(View.GONE);
            if (result != null && !result.equals("")) {
                try{
                    JSONObject jsonObject1 = JSONObject.parseObject(result);
                    // Success requires "code" to be 0. getInteger yields null when the key is
                    // missing, and unboxing that null throws into the catch below, which shows the
                    // data-error toast. Any other code leaves the screen as it is.
                    if (jsonObject1.getInteger("code")==0)//0表示成功
                    {

                        toast=VerticalToast.makeText(mContext, getString(R.string.changepass_success),Toast.LENGTH_SHORT);
                        toast.show();
                        // Clears every stored preference value, then finishes this screen before
                        // opening Login.
                        SPUtils.clear(mContext);
                        finish();
                        Intent intent = new Intent(ChangePwd.this, Login.class);
                        startActivity(intent);
                    } else {

                        jsonObject1.toString();
                    }
                }catch (Exception e){
                    toast=VerticalToast.makeText(ChangePwd.this, ChangePwd.this.getString(R.string.data_false),Toast.LENGTH_SHORT);
                    toast.show();
                }


            } else {
                toast=VerticalToast.makeText(ChangePwd.this, ChangePwd.this.getString(R.string.data_false),Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Accepts trimmed passwords of 6 to 16 characters inclusive. For example, "abc12" (5) is
     * rejected, 16 characters pass and 17 fail. A rejection also shows its own toast.
     */
    public boolean getFlag() {
        if (etPassword.getText().toString().trim().length()<6||etPassword.getText().toString().trim().length()>16){
            toast=VerticalToast.makeText(mContext, ChangePwd.this.getString(R.string.write_pass_1_16),Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }else {
            return true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back-key down the activity finishes itself, and the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
