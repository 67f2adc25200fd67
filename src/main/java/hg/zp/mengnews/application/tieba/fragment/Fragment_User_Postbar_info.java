/*
 * Shows the signed-in user's nickname, avatar and three counters (bars, posts, replies), and opens
 * the per-user tieba screen for whichever counter row is tapped. getHeadPic does the refreshing:
 * it reads the nickname and login id through SPUtils and either turns the name into a login link
 * or shows the stored avatar and fires three GET requests, each tagged with a request code.
 * onSucess hands each response to showNews, which parses a totalCount and writes it to the
 * TextView that matches the code. getHeadPic runs after the view is built, when the login screen
 * returns with code 101, and when the fragment becomes visible; the uid it sets gates onClick.
 */
package hg.zp.mengnews.application.tieba.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.CircleImageView;
import hg.zp.mengnews.application.tieba.activity.User_TiebaAcitivity;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.application.tieba.bean.PostBarInfo;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

//我的界面的  把账户信息有关的布局抽取出来
public class Fragment_User_Postbar_info extends Fragment implements View.OnClickListener, OnRequestListener {
    // 贴吧   帖子，回帖图标，操作这些图标，获取数量，跳转
    LinearLayout ll_bar, ll_tie, ll_huitie;
    TextView tv_bar_count, tv_huitie_count, tv_tie_count;
    /**
     * Request codes handed to HttpRequest and passed back to onSucess, where showNews uses them to
     * pick the counter TextView; getRequest compares against the same values as the literals 0, 1
     * and 2.
     */
    private final int REQUEST_BAR = 0;
    private final int REQUEST_TIE = 1;
    private final int REQUEST_HUITIE = 2;
    String tiebausername, tieba_head;
    CircleImageView iv_head;
    TextView tv_nickName;
    /**
     * Sent as pageSize; only the totalCount of each response is read here, so the listed items
     * themselves are not used.
     */
    int count = 12;
    /**
     * Login id, reloaded by each getHeadPic; an empty string means logged out and makes onClick
     * return at once.
     */
    String uid = "";
    ImageView goback;

    private FragmentActivity ctx;
    private View layout;
    private List<PostBarInfo> barsList = new ArrayList<>();
    private List<List_TieBa.TieBa> tiesList = new ArrayList();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the fragment's view is recreated; on reuse it is first
        // detached from its old parent, since a view that still has a parent cannot be added to
        // the new container.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.activity_tieba_userinfo, null);
            initWidget();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void initWidget() {
        //初始化头像,名称控件
        iv_head = (CircleImageView) layout.findViewById(R.id.iv_head);
        tv_nickName = (TextView) layout.findViewById(R.id.tv_nickName);
        //  贴吧另一套 返回控件 默认不显示
        goback = (ImageView) layout.findViewById(R.id.img_goback);
        goback.setVisibility(View.GONE);
        ll_bar = (LinearLayout) layout.findViewById(R.id.ll_bar);
        ll_tie = (LinearLayout) layout.findViewById(R.id.ll_tie);
        ll_huitie = (LinearLayout) layout.findViewById(R.id.ll_huitie);
        tv_bar_count = (TextView) layout.findViewById(R.id.tv_bar_count);
        tv_tie_count = (TextView) layout.findViewById(R.id.tv_tie_count);
        tv_huitie_count = (TextView) layout.findViewById(R.id.tv_huitie_count);
        ll_bar.setOnClickListener(this);
        ll_tie.setOnClickListener(this);
        ll_huitie.setOnClickListener(this);
        // Runs only after every view above has been found, since getHeadPic writes to tv_nickName
        // and iv_head.
        getHeadPic();
    }

    public void getHeadPic() {
        //进入到帖子界面的时候就尽心判断，显示昵称和头像
        //判断是否登录，如果登录显示真实信息
        String nickName = SPUtils.getString(ctx, "sNickName", "");
        uid = SPUtils.getString(ctx, "loginid", "");
        // A missing nickname or a missing id both count as logged out; no request is sent and the
        // counters keep whatever they showed.
        if (nickName.equals("") || uid.equals("")) {
            //这个要在布局赋值的时候调用
            tv_nickName.setText(R.string.login);
            //跳转到登陆界面
            tv_nickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intianct = new Intent(ctx, Login.class);
                    // Request code 101 is what onActivityResult checks to rerun getHeadPic,
                    // whatever resultCode the login screen returns.
                    startActivityForResult(intianct, 101);
                }
            });
        } else {
            tv_nickName.setText(nickName);
            //显示昵称
            File file1 = new File(Environment.getExternalStorageDirectory() + "/header.jpg");
            // The avatar is read from header.jpg at the root of external storage; when that file
            // is absent the default login icon is shown.
            if (file1.exists()) {
                //显示图片
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/header.jpg");
                iv_head.setImageBitmap(null);
                iv_head.setImageBitmap(bitmap);
            } else {
                iv_head.setImageResource(R.drawable.v3_icon_login);
            }
            //切换页 网络请求   刷新贴吧数,帖子数,回贴数
            getRequest(REQUEST_BAR, 1);
            // Each request carries its own code, so showNews can send each response to its own
            // counter.
            getRequest(REQUEST_TIE, 1);
            getRequest(REQUEST_HUITIE, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onCreateView: detaching here lets the kept layout join a fresh container next
        // time.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            //关闭登录界面，刷新数据，显示头像
            getHeadPic();
        }
    }

    @Override
    public void onClick(View v) {
        // uid stays empty until getHeadPic finds a login, so the three rows do nothing for a
        // logged-out user.
        if (uid.equals("")) {
            return;
        }
        //点吧  吧里面的数据
        Intent intent = new Intent(ctx, User_TiebaAcitivity.class);
        // The extra tells User_TiebaAcitivity which list to open; a click from any other view id
        // leaves it as an empty string.
        String fragmentID = "";
        switch (v.getId()) {
            case R.id.ll_bar:
                fragmentID = "bar";
                break;
            case R.id.ll_tie:
                fragmentID = "tie";
                break;
            case R.id.ll_huitie:
                fragmentID = "huitie";
                break;
        }
        intent.putExtra("fragment", fragmentID);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }


    /**
     * what picks the endpoint and the file name argument, and Pindex becomes pageIndex; code 0
     * sets no parentId here, 1 sends parentId "0" for posts, and 2 sends "1" for replies, both to
     * the getReply endpoint.
     */
    private void getRequest(int what, int Pindex) {
        //请求数据   回帖参数id为回帖id
        HttpRequest.intance().setQueryStringParameter("userId", uid);
        HttpRequest.intance().setQueryStringParameter("pageSize", count + "");
        HttpRequest.intance().setQueryStringParameter("pageIndex", Pindex + "");
        //参数可变
        if (what == 0) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, what, "http://api.tieba-service.example/hgmncms/v4/tb/getUserBar", "userbars.txt", this);
        } else if (what == 1) {
            //帖子
            HttpRequest.intance().setQueryStringParameter("parentId", "0");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, what, "http://api.tieba-service.example/hgmncms/v4/tb/getReply?", "userzhutie.txt", this);
        } else if (what == 2) {
            HttpRequest.intance().setQueryStringParameter("parentId", "1");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, what, "http://api.tieba-service.example/hgmncms/v4/tb/getReply?", "userhuitie.txt", this);
        }

    }


    /**
     * Holds only the totalCount field that Gson fills from each counter response; other JSON
     * fields are ignored.
     */
    public class Count implements Serializable {
        public String totalCount;
    }

    @Override
    public void onSucess(int requestCode, String result) {
        // A null or empty body shows a retry toast and leaves the counter unchanged.
        if (!TextUtils.isEmpty(result)) {
            showNews(result, requestCode);
        } else {
            Toast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
        }
    }

    //展示内容
    public void showNews(String result, int requestCode) {
        //判断返回码
        if (requestCode == REQUEST_BAR) {
            // 获取到数量
            Gson gson = new Gson();
            //返回的代码必须是完整的，应该改进一下
            Type type = new TypeToken<Count>() {
            }.getType();
            // Gson fills totalCount as a string, so {"totalCount":"5"} makes the bar counter read
            // 5; if the field is absent, totalCount is null and the TextView ends up blank.
            Count counts = gson.fromJson(result, type);
            tv_bar_count.setText(counts.totalCount);
        } else if (requestCode == REQUEST_TIE) {
            //帖子的数量
            // 获取到数量
            Gson gson = new Gson();
            //返回的代码必须是完整的，应该改进一下
            Type type = new TypeToken<Count>() {
            }.getType();
            // Same parsing as the bar branch; only the target TextView differs.
            Count counts = gson.fromJson(result, type);
            tv_tie_count.setText(counts.totalCount);

        } else if (requestCode == REQUEST_HUITIE) {
            //回贴的数量
            // 获取到数量
            Gson gson = new Gson();
            //返回的代码必须是完整的，应该改进一下
            Type type = new TypeToken<Count>() {
            }.getType();
            Count counts = gson.fromJson(result, type);
            tv_huitie_count.setText(counts.totalCount);
        }
    }


    @Override
    public void onFail(int requestCode, String result) {
        // Any failed request shows the same toast, and every counter keeps its earlier value.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, while tv_nickName and the other views are still null;
        // the empty catch swallows the resulting exception, and initWidget loads the data later.
        if (getUserVisibleHint()) {
            try {
                //如果活动跳转到贴吧界面的时候，就重新获取数据
                getHeadPic();
            } catch (Exception e) {
            }
        }
    }

}
