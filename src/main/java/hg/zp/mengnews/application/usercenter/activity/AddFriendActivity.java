/*
 * Lets a logged-in user send a friend request by phone number. A TextWatcher keeps phonenum as the
 * trimmed input and sets isCanClick only when it is exactly 11 characters long, showing a gray
 * warning otherwise. The send button re-checks the number and reads the login id from SPUtils,
 * then sends a GET that carries both values in its query string. A reply's message is shown in
 * green, and a failed request shows the invalid-phone text in red. The back icon and cancel button
 * just close the screen.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.RegResBean;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;

import java.lang.reflect.Type;

import org.xutils.http.HttpMethod;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener,OnRequestListener {
    Context ctx;
    EditText tv_phone;
    ImageView iv_goback;
    TextView warning,btn_send,btn_cancel;
    String phonenum;
    /**
     * True only while the trimmed input has exactly 11 characters; it starts true before any
     * typing.
     */
    boolean isCanClick=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ctx=this;
        // Starts empty so that pressing send before typing fails the empty check.
        phonenum="";
        init();
    }

    private void init() {
        iv_goback=(ImageView)findViewById(R.id.iv_goback);
        tv_phone=(EditText)findViewById(R.id.tv_phone);
        warning=(TextView)findViewById(R.id.warning);
        btn_send=(TextView)findViewById(R.id.btn_send);
        btn_cancel=(TextView)findViewById(R.id.btn_cancel);
        iv_goback.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means surrounding spaces do not count toward the 11 characters.
                phonenum = tv_phone.getText().toString().trim();
                // Only the length is checked here; the characters themselves are not inspected.
                if (phonenum!=null&&!phonenum.isEmpty()&&phonenum.length()==11){
                   isCanClick=true;
                }else   {
                    // While typing, the warning is gray; the send check turns it red.
                    warning.setTextColor(getResources().getColor(R.color.grayTextColor));
                    warning.setText(getString(R.string.write_phone_false));

                    isCanClick=false;
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_goback:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_send:
                // Blocks empty input and input under 11 characters. A 12-character entry passes
                // this check but isCanClick is false, so nothing is sent.
                if((phonenum!=null&&phonenum.isEmpty())||phonenum.length()<11){
                    warning.setTextColor(getResources().getColor(R.color.red));
                    warning.setText(getString(R.string.write_phone_false));
                    return;
                }
                String mUserId = SPUtils.getString(ctx, "loginid", "");
                // Needs a stored login id and a valid number; if either is missing, nothing is
                // sent and no message appears.
                if(!mUserId.equals("")&&isCanClick){
                    // The positional placeholders put the user id first and the phone number
                    // second.
                    String url = String.format("http://testapi.news.example/hgmncms/v1/UserMessage?userId=%1$s&phoneNumber=%2$s", mUserId, phonenum);
                    HttpRequest.intance().getRequest(AddFriendActivity.this, HttpMethod.GET, 0, url, "sendaddfriend.txt", AddFriendActivity.this);

                }
                break;
        }
    }
    @Override
    public void onSucess(int requestCode, String result) {
        if(!TextUtils.isEmpty(result)){
            // For a non-generic class this TypeToken yields the same type as RegResBean.class.
            Type type = new TypeToken<RegResBean>() {
            }.getType();
            RegResBean regBean = new Gson().fromJson(result, type);
            warning.setTextColor(getResources().getColor(R.color.green));
            // Shows whatever message the server returned, in green, whatever the outcome it
            // describes.
            warning.setText(regBean.message);
        }

    }
    @Override
    public void onFail(int requestCode, String result) {
        // A failed request shows the same invalid-phone text as the send check, in red.
        warning.setTextColor(getResources().getColor(R.color.red));
        warning.setText(getString(R.string.write_phone_false));

    }
}
