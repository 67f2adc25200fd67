/*
 * Registers a new account from a phone number, nickname, password and SMS verification code. The
 * get-code button asks SMSSDK to send a code to the number with country code 86 and starts a
 * once-per-second countdown that disables the button. The register button validates the form, then
 * calls submitInfo, which fills the shared UserBean and runs RegTask. RegTask posts the bean with
 * the code and app key to the save endpoint, and on code 0 opens Login. SMSSDK callbacks arrive on
 * another thread and are passed through handler to the UI thread; a verified-code event also calls
 * submitInfo. The nickname can be typed with a bound custom keyboard or filled from an external
 * keyboard app, and onDestroy unregisters the SMS handler and cancels the timer.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.bean.UserBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.SoftMengklManeger;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MobileReg extends BaseActivity implements View.OnClickListener{
    EditText  etNick, etPassword, etCode;
    EditText etGetchecknum,etResendnum;//图形验证码
    EditText etNum;//用户输入的手机号码
    TextView   btnReg,etGetcode;//提交按钮；获取验证码按钮
    ProgressBar progressBar;
    ImageView ivBack,img_input;//返回键；输入法按钮
    VerticalToast toast;//自定义正中间提示工具
    /**
     * A single instance is reused for every submission; submitInfo overwrites its fields before
     * each RegTask.
     */
    UserBean bean = new UserBean();//将要通过网络请求传递过去的参数类型
    /**
     * Set by submitInfo from the code field, and URI-encoded into the RegTask URL.
     */
    String code = ""; // 验证码
    EventHandler eventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilereg);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etNum = (EditText) findViewById(R.id.et_num);
        etNick = (EditText) findViewById(R.id.et_nick);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnReg = (TextView) findViewById(R.id.btn_reg);
        etCode = (EditText) findViewById(R.id.et_code);
        etGetcode = (TextView) findViewById(R.id.tv_getcode);
        img_input = (ImageView) findViewById(R.id.img_input);
        etCode.setOnClickListener(this);
        etGetcode.setOnClickListener(this);
        btnReg.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        img_input.setOnClickListener(this);

        Typeface mtf = Typeface.createFromAsset(getAssets(),"html/HGMWXB_NMBS.ttf");
        etNum.setTypeface(mtf);
        etNick.setTypeface(mtf);
        etPassword.setTypeface(mtf);
        etCode.setTypeface(mtf);

        // inputchoice为true时为昵称输入框绑定自定义软键盘
        boolean flag = SPUtils.getBoolean(this,"inputchoice",false);
        if (flag){
            LinearLayout kb_placeHolder = (LinearLayout) findViewById(R.id.kb_placeHolder);
            SoftMengklManeger.bindSoftkeyboard(etNick,getWindow(),kb_placeHolder);
        }


        // afterEvent may run off the UI thread, so it only packs event, result and data into a
        // Message for handler.
        SMSSDK.registerEventHandler(eventHandler = new EventHandler() {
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

    // 处理短信验证码回调
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            // Any non-complete result is treated as failure, and data is cast to Throwable for the
            // stack trace before the failure toast.
            if (result == SMSSDK.RESULT_COMPLETE) {
                // 验证码校验成功后提交注册信息
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {

                    // A successful code check also leads to registration, through the same path
                    // the register button uses.
                    submitInfo();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    VerticalToast.makeText(getApplicationContext(), getString(R.string.send_mob), Toast.LENGTH_SHORT).show();

                }
            } else {
                ((Throwable) data).printStackTrace();
                VerticalToast.makeText(MobileReg.this, getString(R.string.get_mob_false), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Seconds left in the countdown; the get-code handler resets it to 60 on each tap.
     */
    int time = 60;
    private Timer timer = new Timer();
    /**
     * Each tick posts to the UI thread and decrements time, showing "(59)", "(58)" and so on with
     * the button disabled. When time reaches 0 the button is re-enabled and its label restored.
     * Later ticks return at once, but the task keeps running until onDestroy cancels the timer.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    if (time <= 0) {
                        return;
                    }
                    time--;
                    etGetcode.setText("(" + String.valueOf(time) + ")");
                    etGetcode.setEnabled(false);
                    if (time <= 0) {
                        etGetcode.setEnabled(true);
                        etGetcode.setText(getResources().getString(R.string.get_mob));
                    }
                }
            });
        }
    };

    public  String phString;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reg://提交注册
                // The emptiness test uses the raw text, but the length test trims it; "   " passes
                // the first and fails the second with the wrong-number toast. Only a minimum of 11
                // characters is enforced.
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    VerticalToast.makeText(MobileReg.this, getString(R.string.write_phone), Toast.LENGTH_LONG).show();
                    return;
                }else if(etNum.getText().toString().trim().length()<11){
                    VerticalToast.makeText(MobileReg.this, getString(R.string.write_phone_false), Toast.LENGTH_LONG).show();
                    return;
                }
                   if (TextUtils.isEmpty(etNick.getText().toString().trim())) {
                    VerticalToast.makeText(MobileReg.this, getString(R.string.write_nickname), Toast.LENGTH_LONG).show();
                    return;
                }



                // The password is checked only for the empty string, so whitespace is accepted.
                // The code must be at least 4 characters after trimming.
                if (TextUtils.isEmpty(etCode.getText().toString())||etPassword.getText().toString().equals("")) {
                    VerticalToast.makeText(MobileReg.this, getString(R.string.write_pass_mob_no), Toast.LENGTH_LONG).show();
                    return;
                }else if(etCode.getText().toString().trim().length()<4){
                    VerticalToast.makeText(MobileReg.this, getString(R.string.write_mob_false), Toast.LENGTH_LONG).show();
                    return;
                }
                //显示出进度条
                progressBar.setVisibility(View.VISIBLE);
                submitInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_input:
                dysrf();
                break;
            case R.id.tv_getcode:
                if (!TextUtils.isEmpty(etNum.getText().toString())){
                    if (etNum.getText().toString().trim().length() < 11){
                        VerticalToast.makeText(MobileReg.this, getString(R.string.write_phone_false), Toast.LENGTH_LONG).show();
                        return;
                    }else{

                        // Country code 86 is fixed; phString keeps the number the code was
                        // requested for.
                        SMSSDK.getVerificationCode("86",etNum.getText().toString());
                         phString = etNum.getText().toString();
                        try {
                            time = 60;
                            // The first tick comes after 60 ms, then one every 1000 ms. A
                            // TimerTask can be scheduled only once, so a later tap throws and the
                            // catch logs it. Because time was already reset to 60, the running
                            // countdown restarts.
                            timer.schedule(task, 60, 1000);
                        } catch (Exception e) {
                           LogUtils.e(e.toString());
                        }
                        return;
                    }

                }else {
                    VerticalToast.makeText(MobileReg.this, getString(R.string.write_phone), Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        // Cancelling stops the countdown task, so no tick runs runOnUiThread after the screen is
        // gone.
        timer.cancel();

    }

    public void submitInfo() {
        code = etCode.getText().toString().trim();
        try {

            // 1001 is the app id, and id 0 with an empty head image marks a new account. The
            // nickname is trimmed but the phone number and password are sent as typed.
            bean.setAppId(1001);
            bean.setUserName(etNum.getText().toString());
            bean.setName(etNick.getText().toString().trim());
            bean.setPassword(etPassword.getText().toString());
            bean.setId(0);
            bean.setHeadImage("");
            // The device id is read from a static field on AppApplication.
            String deviceId = AppApplication.deviceId;
            bean.setDeviceId(deviceId);
            // 注册
            boolean flag = getFlag();
            // getFlag returns true, so RegTask is started; the else path would hide the progress
            // bar with a toast.
            if(flag) {
                new RegTask().execute();
            }else{
                toast = VerticalToast.makeText(this, getString(R.string.user_data_no), Toast.LENGTH_SHORT);
                toast.show();
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
           e.toString();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception during the request is swallowed and null is returned; RegTask then fails to
     * parse it and shows the data_false toast.
     */
    public String post(String p, UserBean bean) {
        String result = null;
        try {
            MyPostRequest request = new MyPostRequest(this, p, bean);
            result = request.ReponseExcuse(request.post());
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 注册任务
     */
    class RegTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String json = null;
            if (bean != null)
                json = post(String.format("https://api.news-app.example/hgmncms/v4/user/saveData?appKey=%1$s&code=%2$s", getString(R.string.mobAPPKEY), Uri.encode(code)), bean);
            return json;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            try {
                progressBar.setVisibility(View.GONE);
                // A null reply or a missing "code" throws and is handled by the catch below.
                JSONObject jo = JSONObject.parseObject(json);
                int code = jo.getInteger("code");
                // 注册成功
                if (code == 0) {
                    toast = VerticalToast.makeText(MobileReg.this, getString(R.string.register_success), Toast.LENGTH_SHORT);
                    toast.show();
                    Intent i = new Intent(MobileReg.this, Login.class);
                    startActivity(i);
                    finish();
                } else {
                    String msgs = jo.getString("message");
                }
            } catch (Exception e) {
                toast = VerticalToast.makeText(MobileReg.this, getString(R.string.data_false), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean getFlag(){
        boolean flag = true;
        return flag;
    }

    /**
     *
     * 打开蒙语输入法
     */
    public void dysrf() {
        // An explicit component launch only works when the keyboard package is installed, so
        // presence is checked first.
        boolean isinstall = isAvilible(this, "hg.mongol.keyboard");
        if (isinstall) {
            ComponentName componetName = new ComponentName("hg.mongol.keyboard",
                    "hg.mongol.keyboard.MainActivity");
            Intent intent = new Intent();
            try {
                Bundle bundle = new Bundle();
                // The keyboard app receives SfromActivity=mobilereg and is started with request
                // code 1, which onActivityResult matches.
                bundle.putString("SfromActivity", "mobilereg");
                intent.putExtras(bundle);
                intent.setComponent(componetName);
                startActivityForResult(intent,1);
            } catch (Exception e) {
                VerticalToast.makeText(this, "没有找到蒙文输入法", Toast.LENGTH_LONG).show();
            }
        } else {
            VerticalToast.makeText(this, "没有找到蒙文输入法,将为您下载示例蒙文输入法！", Toast.LENGTH_LONG).show();
            // Without the keyboard app, the download link is opened with ACTION_VIEW instead.
            Uri uri = Uri
                    .parse("http://downloads.news-app.example/hg_mongol_keyboard.apk");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with non-blank "content" is used, and resultCode is not checked; the
        // untrimmed text replaces the nickname.
        if(requestCode==1 && data != null && data.getStringExtra("content") != null && !(data.getStringExtra("content").trim().equals(""))){

            etNick.setText(data.getStringExtra("content")+"");

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检测该包名所对应的应用是否存在
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Scans every installed package and compares names ignoring case; it returns false when
        // none match.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

}
