/*
 * Builds the user-center screen. It inflates one layout once and keeps it across view recreations,
 * and sends taps on its rows, labels and avatar to one click handler. Login state comes from
 * values saved in shared preferences. On each tap the click handler rereads the saved nickname,
 * user name and login id, and for gated entries it opens the login screen with request code 1
 * instead. A return with that code, and every resume, reruns initHeadPic, so the avatar and the
 * name-or-register area follow the stored login state.
 */
package hg.zp.mengnews.application.usercenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.BaoliaoActivity;
import hg.zp.mengnews.application.news.activity.SearchActivity;
import hg.zp.mengnews.application.news.custom.CircleImageView;
import hg.zp.mengnews.application.usercenter.activity.Activity_MySubscription;
import hg.zp.mengnews.application.usercenter.activity.CollectList;
import hg.zp.mengnews.application.usercenter.activity.FriendsActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.activity.MobileReg;
import hg.zp.mengnews.application.usercenter.activity.ServiceActivity;
import hg.zp.mengnews.application.usercenter.activity.SheZhi;
import hg.zp.mengnews.application.usercenter.activity.Subs_PhonePaper_Activity;
import hg.zp.mengnews.application.usercenter.activity.UserInfoActivity;
import hg.zp.mengnews.application.usercenter.bean.InvitationBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.dialog.YaoqingDialogFragment;
import hg.zp.mengnews.utils.VerticalToast;

public class Fragment_User extends Fragment implements View.OnClickListener {
    private Activity ctx;
    CircleImageView iv_head;
    TextView tv_login, tv_reg, tv_nickName;
    /**
     * Copy of the saved nickname, refreshed by initHeadPic; empty is shown as the logged-out
     * state.
     */
    String nickName = "";
    RequestOptions options;
    RelativeLayout r_login, rl_msg, rl_subs, rl_collect, rl_comment, rl_service, rl_search, rl_setting, rl_friend, rl_erweima, rl_nickName;
    RelativeLayout rl_phonepaper, baoliao, rl_yao;
    LinearLayout ll_center, ll_center1, ll_reg;
    private View layout;
    String uid = "";
    /**
     * Holds the invitation dialog most recently shown; each showCommentDialog call replaces it.
     */
    YaoqingDialogFragment mydialog;

    public Fragment_User() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call and kept in layout. Later calls reuse it, so
        // init and its listener wiring run once per fragment instance.
        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_user, null);
            init();
        } else {
            // A reused view may still be attached to its previous container and must be detached
            // first, because a view that has a parent cannot be added to another.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void init() {
        iv_head = layout.findViewById(R.id.iv_head);
        tv_login = layout.findViewById(R.id.tv_login);
        tv_reg = layout.findViewById(R.id.tv_reg);
        rl_nickName = layout.findViewById(R.id.rl_nickName);
        tv_nickName = layout.findViewById(R.id.tv_nickName);
        ll_reg = layout.findViewById(R.id.ll_reg);
        ViewGroup.LayoutParams lp = ll_reg.getLayoutParams();
        // The register block takes one third of AppApplication.screenWidth; for example, 1080
        // gives 360.
        lp.width = AppApplication.screenWidth / 3;
        ll_reg.setLayoutParams(lp);
        rl_setting = layout.findViewById(R.id.rl_setting);
        rl_search = layout.findViewById(R.id.rl_search);
        rl_collect = layout.findViewById(R.id.rl_collect);
        rl_subs = layout.findViewById(R.id.rl_subs);
        rl_comment = layout.findViewById(R.id.rl_comment);
        rl_phonepaper = layout.findViewById(R.id.rl_phonepaper);
        rl_service = layout.findViewById(R.id.rl_service);
        rl_msg = layout.findViewById(R.id.rl_msg);
        rl_friend = layout.findViewById(R.id.rl_friend);
        ll_center = layout.findViewById(R.id.ll_center);
        ll_center1 = layout.findViewById(R.id.ll_center1);
        r_login = layout.findViewById(R.id.r_login);
        // Only the stored theme "red" selects the red header background; any other value,
        // including the default, uses the standard one.
        String nowTheme = SPUtils.getInstance().getString("theme", "default");
        if (nowTheme.equals("red")) {
            r_login.setBackground(ctx.getResources().getDrawable(R.drawable.fragment_user_bg_red));
        } else {
            r_login.setBackground(ctx.getResources().getDrawable(R.drawable.fragment_user_bg));
        }
        ViewGroup.LayoutParams layoutParams1 = ll_center.getLayoutParams();
        // Each center block gets half of the height left after the status bar and a fixed reserve
        // of 225 times density. Example: height 1920, status bar 60 and density 3 give (1920 - 60
        // - 675) / 2 = 592.5, truncated to 592.
        layoutParams1.height = (int) ((AppApplication.screenHeight - AppApplication.statusBarHeight - 225 * AppApplication.density) / 2);
        ll_center.setLayoutParams(layoutParams1);
        // Both blocks share the same LayoutParams object, so they always get equal height.
        ll_center1.setLayoutParams(layoutParams1);
        rl_search.setOnClickListener(this);
        rl_collect.setOnClickListener(this);
        rl_subs.setOnClickListener(this);
        rl_comment.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_reg.setOnClickListener(this);
        tv_nickName.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        rl_phonepaper.setOnClickListener(this);
        rl_service.setOnClickListener(this);
        rl_friend.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        rl_nickName.setOnClickListener(this);
        // Remote avatars show the logged-in icon while loading and on failure, and both the source
        // and the transformed images are kept in the disk cache.
        options = new RequestOptions()
                .error(R.drawable.v3_icon_login)
                .placeholder(R.drawable.v3_icon_login)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // This must come after options is built, because initHeadPic applies options to remote
        // avatar loads.
        initHeadPic();
        baoliao = layout.findViewById(R.id.baoliao);
        baoliao.setOnClickListener(this);
        rl_erweima = layout.findViewById(R.id.rl_erweima);
        rl_erweima.setOnClickListener(this);
        rl_yao = layout.findViewById(R.id.rl_yao);
        rl_yao.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Login values are read again on each click, so changes made in other screens apply
        // without reloading the fragment. An empty nickname is treated as logged out.
        String userName = hg.zp.mengnews.utils.SPUtils.getString(ctx, "sNickName", "");
        String name = hg.zp.mengnews.utils.SPUtils.getString(ctx, "sUserName", "");
        String mobileNum = hg.zp.mengnews.utils.SPUtils.getString(ctx, "loginid", "");
        switch (view.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(ctx, Login.class);
                intent.putExtra("ismycenter", true);
                // Request code 1 makes onActivityResult refresh the avatar and nickname after the
                // login screen returns.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_reg:
                startActivity(new Intent(ctx, MobileReg.class));
                break;
            case R.id.rl_collect:
                startActivity(new Intent(ctx, CollectList.class));
                break;
            case R.id.rl_comment:
                VerticalToast.makeText(ctx, getString(R.string.coding_wait), Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_subs:
                startActivity(new Intent(ctx, Activity_MySubscription.class));
                break;
            case R.id.baoliao:
                // Gated entry: with no saved nickname it opens login; with a nickname it also
                // needs a non-empty user name before opening the target. The same pattern repeats
                // for the next gated cases.
                if (TextUtils.isEmpty(userName)) {
                    startActivityForResult(new Intent(ctx, Login.class), 1);
                } else {
                    if (!name.equals("") && !TextUtils.isEmpty(userName))
                        startActivity(new Intent(ctx, BaoliaoActivity.class));
                }
                break;
            case R.id.rl_search:
                startActivity(new Intent(ctx, SearchActivity.class));
                break;
            case R.id.rl_phonepaper:
                if (TextUtils.isEmpty(userName)) {
                    startActivityForResult(new Intent(ctx, Login.class), 1);
                } else {
                    if (!name.equals("") && !TextUtils.isEmpty(userName))
                        startActivity(new Intent(ctx, Subs_PhonePaper_Activity.class));
                }
                break;
            case R.id.rl_service:
                startActivity(new Intent(ctx, ServiceActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(ctx, SheZhi.class));
                break;
            case R.id.rl_friend:
                if (TextUtils.isEmpty(userName)) {
                    startActivityForResult(new Intent(ctx, Login.class), 1);
                } else {
                    if (!name.equals("") && !TextUtils.isEmpty(userName))
                        startActivity(new Intent(ctx, FriendsActivity.class));
                }
                break;
            // The avatar, the nickname label and its row share one action. UserInfoActivity is
            // also started with code 1, so edits to the name or picture show on return.
            case R.id.tv_nickName:
            case R.id.rl_nickName:
            case R.id.iv_head:
                if (TextUtils.isEmpty(userName)) {
                    startActivityForResult(new Intent(ctx, Login.class), 1);
                } else {
                    if (!name.equals("") && !TextUtils.isEmpty(userName))
                        startActivityForResult(new Intent(ctx, UserInfoActivity.class), 1);
                }
                break;
            case R.id.rl_msg:
                Intent msgIntent = new Intent();
                msgIntent.setAction(Intent.ACTION_SENDTO);
                // An smsto: URI with no number opens the messaging app with the recipient blank
                // and the body prefilled from sms_body.
                msgIntent.setData(Uri.parse("smsto:"));
                String x = "呼陆客下载地址：http://www.news.example/down.html，欢迎下载体验";
                msgIntent.putExtra("sms_body", x);
                startActivity(msgIntent);
                break;
            case R.id.rl_erweima:
                // This entry checks the login id, not the nickname. With no login id and no saved
                // token it opens login and stops; a saved token alone is enough to continue.
                if (TextUtils.isEmpty(mobileNum)) {
                    if (hg.zp.mengnews.utils.SPUtils.getString(ctx, "token", "").equals("")) {
                        startActivityForResult(new Intent(ctx, Login.class), 1);
                        break;
                    }
                }
                Intent erweimaIntent = new Intent(ctx, LoadingUrl2.class);
                // random version parameter to bypass caching
                int n = (int) ((Math.random() * 9 + 1) * 1000);
                String url = "http://api6.news.example/hgmncms/v4/index.html?token=%1$s";
                // The saved token fills the %1$s placeholder in the query string.
                url = String.format(url, hg.zp.mengnews.utils.SPUtils.getString(ctx, "token", ""));
                url += "&v=" + n;
                erweimaIntent.putExtra("link_url", url);
                erweimaIntent.putExtra("isShare", true);
                // Started from the activity rather than the fragment, so no result comes back to
                // this fragment's onActivityResult.
                ctx.startActivity(erweimaIntent);
                break;
            case R.id.rl_yao:
                // The invitation dialog needs a saved login id; the nickname is not checked here.
                if (TextUtils.isEmpty(mobileNum)) {
                    startActivityForResult(new Intent(ctx, Login.class), 1);
                } else {
                    showCommentDialog();
                }
                break;
        }
    }

    public void showCommentDialog() {
        InvitationBean listBean = new InvitationBean();
        mydialog = new YaoqingDialogFragment();
        // Shown through the child fragment manager under the tag "invitation", so the dialog is
        // managed within this fragment.
        mydialog.show(getChildFragmentManager(), "invitation");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled and the result code is ignored, so the header refreshes
        // even when login is cancelled.
        switch (requestCode) {
            case 1:
                initHeadPic();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume also picks up login or logout done in screens not started for
        // a result, such as settings.
        initHeadPic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view outlives its container; detaching it here lets onCreateView attach it
        // again later.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }

    /**
     * A stored image URL takes priority; without one, a local icon is chosen by whether a nickname
     * is saved. The nickname alone decides whether the register block or the name row is visible.
     */
    void initHeadPic() {
        nickName = hg.zp.mengnews.utils.SPUtils.getString(ctx, "sNickName", "");
        String url = hg.zp.mengnews.utils.SPUtils.getString(ctx, "imgUrl", "");
        if (!url.equals("")) {
            // Login and zhuCePicActivity store imgUrl as the full download URL.
            Glide.with(ctx).load(url).apply(options).into(iv_head);
        } else {
            if (nickName.equals("")) {
                Glide.with(ctx).load(R.drawable.v3_icon_no_login).into(iv_head);
            } else {
                Glide.with(ctx).load(R.drawable.v3_icon_login).into(iv_head);
            }
        }
        if (!nickName.equals("")) {
            ll_reg.setVisibility(View.GONE);
            rl_nickName.setVisibility(View.VISIBLE);
            tv_nickName.setText(nickName);
        } else {
            ll_reg.setVisibility(View.VISIBLE);
            rl_nickName.setVisibility(View.GONE);
            tv_nickName.setText("");
        }
    }
}
