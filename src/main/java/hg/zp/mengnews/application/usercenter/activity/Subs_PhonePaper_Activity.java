/*
 * Checks whether an 11-character phone number qualifies for a subscription and turns the two
 * action buttons on or off based on the answer. The number starts as the saved "sUserName"
 * preference and is re-read from the edit field after every edit. Each time, init checks its
 * length and, if it passes, sends a GET whose reply arrives in onSucess; onSucess parses it into a
 * PhoneBean and colours the warning green or red. Both buttons only open a ConfirmPopupWindow,
 * anchored on the login button and differing by a boolean flag. Alongside these sit helpers that
 * look up the carrier name from the IMSI prefix and send SMS, either through the composer intent
 * or directly through SmsManager.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.PhoneBean;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.ConfirmPopupWindow;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;

import org.xutils.http.HttpMethod;

public class Subs_PhonePaper_Activity extends BaseActivity implements View.OnClickListener,OnRequestListener {

    EditText tv_user;
    TextView tv_register;
    ImageView iv_back;
    public RadioGroup radioGroup;
    TextView btn_login;
    TextView btn_cancel;
    TextView warning;
    String sUserName;
    Context ctx;
    String[] phoneNums = {"0","10086","2"};
    String[] phoneMessage = {"liantong","201","dianxin"};
    private String mImsi;
    private TelephonyManager telephonyManager;
    /**
     * Holds the last parsed lookup reply; it is null until a non-empty reply has arrived.
     */
    PhoneBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subs_phonepaper);
        // Set before anything else because SPUtils below and the request in init both take ctx.
        ctx=this;
        initWidget();
        String username = SPUtils.getString(ctx, "sUserName", "");
        sUserName=username;
        // setText triggers the TextWatcher's afterTextChanged, which already runs init once; the
        // explicit init call below then runs it again with the same number.
        tv_user.setText(sUserName);
        init();
    }

    private void initWidget() {
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        tv_register = (TextView) this.findViewById(R.id.tv_register);
        tv_register.setText(R.string.subscript_paper);
        iv_back.setOnClickListener(this);

        tv_user = (EditText) this.findViewById(R.id.tv_user);
        radioGroup= (RadioGroup) this.findViewById(R.id.radioGroup);
        btn_login= (TextView) this.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_cancel= (TextView) this.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        warning= (TextView) this.findViewById(R.id.warning);

        tv_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The whole field is re-read and checked on every edit, so a lookup request goes
                // out each time the text is exactly 11 characters long.
                sUserName=tv_user.getText().toString();
                init();
            }
        });

    }

    private void init(){
        String username = sUserName;
        // Null, empty or any length other than 11 shows the warning, turns both buttons off and sends
        // no request. The characters are not checked to be digits.
        if(username==null||username.isEmpty()||username.length()!=11){
            warning.setTextColor(getResources().getColor(R.color.red));
            warning.setText(getString(R.string.write_phone_false));
            btn_login.setClickable(false);
            btn_cancel.setClickable(false);
        }
        else{
            // The number goes into the mobile query parameter exactly as typed, without encoding;
            // until the reply arrives, the buttons keep whatever clickable state they already had.
            String url=String.format("https://chongzhi.jd.com/json/order/search_searchPhone.action?mobile=%1$s",username);
            // Request id 0 and the name "phone.txt" are passed through to HttpRequest, and the
            // reply comes back to this activity's onSucess or onFail.
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET,0,url,"phone.txt",this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_cancel:
                // Cancel passes false and login passes true to the popup; both anchor it on
                // btn_login.
                new ConfirmPopupWindow(ctx,false).show(btn_login);
                break;
            case R.id.btn_login:
                new ConfirmPopupWindow(ctx,true).show(btn_login);
                break;
        }


    }
    /**
     * Maps three groups of IMSI prefixes to fixed carrier-name strings and returns null for any
     * other prefix. An exception inside the try, such as a null subscriber id reaching startsWith,
     * is caught and also yields null.
     */
    public String getProviderCompanyName() {
        mImsi = telephonyManager.getSubscriberId();
        String CompanyName = null;
        try {
            mImsi = telephonyManager.getSubscriberId();
            if (mImsi.startsWith("46000") || mImsi.startsWith("46002")) {
                CompanyName = "中国移动";
            } else if (mImsi.startsWith("46001")) {
                CompanyName = "中国联通";
            } else if (mImsi.startsWith("46003")) {
                CompanyName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CompanyName;

    }

    @Override
    public void onSucess(int requestId, String result) {
        // A null or empty reply leaves the warning text and the buttons unchanged.
        if(!TextUtils.isEmpty(result)){
            Gson gson=new Gson();
            bean = gson.fromJson(result, new TypeToken<PhoneBean>() {}.getType());
            // Only a provider field equal to the string "1" enables both buttons; any other value,
            // including a missing field that parses to null, shows the red refusal text and
            // disables them.
            if("1".equals(bean.provider)){
                warning.setTextColor(getResources().getColor(R.color.green));
                warning.setText(getString(R.string.subs_can_yes));
                btn_login.setClickable(true);
                btn_cancel.setClickable(true);
            }else{
                warning.setTextColor(getResources().getColor(R.color.red));
                warning.setText(getString(R.string.subs_can_no));
                btn_login.setClickable(false);
                btn_cancel.setClickable(false);
            }
        }

    }

    /**
     * Failures are ignored, so the warning and the buttons stay in their previous state.
     */
    @Override
    public void onFail(int requestId, String result) {

    }

    /**
     * Opens the system SMS composer addressed to phoneNumber with message prefilled; the user
     * still has to press send there.
     */
    public void doSendSMSTo(String phoneNumber, String message){
        Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }

    /**
     * Sends the text directly through SmsManager and attaches broadcast PendingIntents for the
     * sent and delivered events; any exception shows a toast and the stack trace instead.
     */
    protected void sendSMSMessage(String phoneNumber,String message) {
        Log.i("Send SMS", "");
        try {
            String SENT = "SENT_SMS_ACTION";
            Intent sentIntent = new Intent(SENT);
            PendingIntent sentPI = PendingIntent.getBroadcast(ctx, 0, sentIntent, 0);
            //---when the SMS has been sent---
            ctx.registerReceiver(new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    getResultCode();
                }
            }, new IntentFilter(SENT));
            String DELIVERED = "DELIVERED_SMS_ACTION";
            Intent deliveredIntent = new Intent(DELIVERED);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(ctx, 0, deliveredIntent, 0);
            //---when the SMS has been delivered---
            ctx.registerReceiver(new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                }
            }, new IntentFilter(DELIVERED));
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again.",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
