/*
 * A dialog fragment for entering an invitation code. Confirm copies the trimmed code into an
 * InvitationBean built from device details and the login id, and CommentTask posts it in the
 * background. A reply with code "0" dismisses the dialog and saves the code to preferences. When
 * the dialog is opened again, that saved code appears locked, with confirm disabled.
 */
package hg.zp.mengnews.base.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.bean.InvitationBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

public class YaoqingDialogFragment extends DialogFragment {

    ImageView iv_back;
    TextView tv_register;
    TextView et_code;
    TextView tv_confirm, tv_cancel;
    InvitationBean invitationBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_yaoqing, container);
        // Requested before the inflated view becomes the window content, as window features
        // require.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iv_back = view.findViewById(R.id.iv_back);
        tv_register = view.findViewById(R.id.tv_register);
        et_code = view.findViewById(R.id.et_code);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_register.setText(getActivity().getResources().getString(R.string.yaoqing));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YaoqingDialogFragment.this.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YaoqingDialogFragment.this.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed, so whitespace-only input counts as empty and only shows a
                // toast.
                String code = et_code.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    // invitationBean already exists here, because getPhoneInfo runs at the end of
                    // onViewCreated, before any click can arrive.
                    invitationBean.setInviteCode(code);
                    new CommentTask().execute();
                } else {
                    VerticalToast.makeText(getActivity(), getActivity().getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();

                }
            }
        });

        // A previously accepted code is shown read-only, with the confirm button disabled and
        // greyed.
        String invitationCode = SPUtils.getString(getActivity(), "myInputInviteCode", "");
        if (!invitationCode.equals("")) {
            et_code.setText(invitationCode);
            et_code.setEnabled(false);
            tv_confirm.setEnabled(false);
            tv_confirm.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.greyselector));
        }

        // Rebuilt each time the view is created, so the login id is read fresh every time the
        // dialog opens.
        getPhoneInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to the full display width and keeps the window's current height
        // attribute.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height
        );
        getDialog().setCanceledOnTouchOutside(true);
    }

    void getPhoneInfo() {
        String imei = AppApplication.deviceId;

        String china = DeviceUtils.getSDKVersionName();
        invitationBean = new InvitationBean("Mobile", imei, "", SPUtils.getString(getActivity(), "loginid", ""), "Android", china);
    }

    /******* 邀请 start ******/
    public class CommentTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return post();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // If the fragment was detached before the response arrived, there is no activity to
            // show toasts with, so the result is ignored.
            if (getActivity() == null) {
                return;
            }
            try {
                if (s == null || s.equals("")) {
                    VerticalToast.makeText(getActivity(), getActivity().getResources().getString(R.string.data_false), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jo = JSONObject.parseObject(s);
                String result = jo.getString("code");
                // Any non-empty server message is shown, whether or not the call succeeded.
                String msg = jo.getString("message");
                if (!TextUtils.isEmpty(msg)) {
                    VerticalToast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                // A reply with no code makes result null; the call then throws and falls into the
                // catch, which shows the data_false toast.
                if (result.equals("0")) {
                    //修改邀请码
                    YaoqingDialogFragment.this.dismiss();
                    // Saving the code locks the input the next time this dialog opens.
                    SPUtils.setString(getActivity(), "myInputInviteCode", et_code.getText().toString().trim());
                }
            } catch (Exception e) {
                VerticalToast.makeText(getActivity(), getActivity().getResources().getString(R.string.data_false), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 邀请码提交方法
     */
    public String post() {
        String result = "";
        try {
            // Posts over HTTPS. Any exception yields "", which onPostExecute reports with the
            // data_false toast.
            String url = "https://backend.newsapp.example/hgmncms/v4/invite/down";
            MyPostRequest mpost = new MyPostRequest(getActivity(), url, invitationBean);
            result = mpost.ReponseExcuse(mpost.post());
        } catch (Exception e) {
            result = "";
        }
        return result;
    }
    /******* 邀请 end ******/


}
