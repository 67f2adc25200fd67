/*
 * Shows a friend's page: the name and avatar come from the launching intent, and a two-column grid
 * shows the friend's photos fetched over HTTP. The message area opens a reply dialog from the
 * logged-in user to the friend. The delete button opens a DeletePopupWindows for the friend's id.
 * Network results return through onSucess, where type 0 is handled as a delete-friend reply and
 * any other type as the photo list.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.custom.DeletePopupWindows;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.news.bean.RegResBean;
import hg.zp.mengnews.application.usercenter.adaper.PhotoAdapter;
import hg.zp.mengnews.application.usercenter.bean.PhotoBean;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.dialog.ReplyDialogFragment;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * describe: 好友相册详情
 *
 */
public class Friendinfo_Activity extends BaseActivity implements View.OnClickListener, OnRequestListener {

    RecyclerView lv;
    List<PhotoBean> iPhotos = new ArrayList<>();
    PhotoAdapter mAdapter;
    String name;//好友姓名
    String headimgurl;//好友头像
    TextView tv_nickName;
    ImageView iv_head;//好友头像
    ImageView img_goback, img_delete;
    ImageView iv_sms;
    /**
     * The friend's id from the "id" extra, used as userId in the photo request, as the reply's
     * receive_id and for the delete popup.
     */
    String id;
    String myuid;
    RelativeLayout rl_message;
    ReplyDialogFragment mydialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendinfo);
        id = getIntent().getStringExtra("id");
        // initWidget must run first, because init writes into iv_head and tv_nickName, which
        // initWidget looks up. initWidget also starts the photo request.
        initWidget();
        init();
    }

    private void init(){
        RequestOptions options = new RequestOptions()
                .error(R.drawable.user_default_head_image)
                .placeholder(R.drawable.user_default_head_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        name = getIntent().getStringExtra("name");
        headimgurl = getIntent().getStringExtra("headimgurl");
        // The avatar value is a file name inserted into the download URL, and it is loaded only
        // when non-empty. Glide shows the default head image while loading and on error.
        if (headimgurl != null && !headimgurl.isEmpty()){
            String imgPath = String.format("http://files.newsapp.example/ufile/down/%1$s", headimgurl);
            Glide.with(this).load(imgPath).apply(options).into(iv_head);
        }

        tv_nickName.setText(name);
        // The logged-in user's id is read from "loginid", with an empty default; the reply dialog
        // uses it as the sender.
        myuid = SPUtils.getString(this, "loginid", "");
    }

    private void initWidget(){
        lv = (RecyclerView) findViewById(R.id.recycle);
        lv.setLayoutManager(new GridLayoutManager(this, 2));
        rl_message = (RelativeLayout) findViewById(R.id.rl_message);
        img_goback = (ImageView) findViewById(R.id.img_goback);
        img_goback.setOnClickListener(this);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_nickName = (TextView) findViewById(R.id.tv_nickName);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        img_delete.setOnClickListener(this);
        mAdapter = new PhotoAdapter(this, iPhotos);

        lv.setAdapter(mAdapter);
        iv_sms = (ImageView) findViewById(R.id.iv_sms);
        iv_sms.setOnClickListener(this);
        rl_message.setOnClickListener(this);

        getRequest();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_message:
                CommentBean commentBean = new CommentBean();
                // The reply is addressed from the logged-in user (user_id) to this friend
                // (receive_id).
                commentBean.user_id = myuid;
                commentBean.receive_id = id;
                mydialog = new ReplyDialogFragment(Friendinfo_Activity.this, "Friendinfo_Activity", commentBean);
                mydialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.img_delete:
                DeletePopupWindows deletePopupWindows = new DeletePopupWindows(this, false, id);
                // The popup is anchored to the nickname view.
                deletePopupWindows.show(tv_nickName);
                break;
            case R.id.img_goback:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onSucess(int type, String result) {

        if(type==0){
            RegResBean regResBean = new Gson().fromJson(result, new TypeToken<RegResBean>() {
            }.getType());
            // isSuccess is compared as the string "true". On success the page closes; otherwise a
            // failure toast is shown.
            if (regResBean.isSuccess.equals("true")) {

                VerticalToast.makeText(this, getResources().getString(R.string.delete_friend_sucess), Toast.LENGTH_LONG).show();
                finish();
            } else {
                VerticalToast.makeText(this, getResources().getString(R.string.delete_friend_false), Toast.LENGTH_LONG).show();
            }

        }else {
            // The JSON array is appended to iPhotos, the same list the adapter was built with, so
            // notifying refreshes the grid. An empty result leaves the grid unchanged.
            if (!TextUtils.isEmpty(result)){
                List<PhotoBean> info = new Gson().fromJson(result, new TypeToken<List<PhotoBean>>(){}.getType());
                iPhotos.addAll(info);
                mAdapter.notifyDataSetChanged();
            }


        }

    }

    @Override
    public void onFail(int type, String error) {

    }




    /**
     * Body parameters are set one by one on the shared HttpRequest instance before the GET is
     * sent. Type 1 makes the reply land in onSucess's photo-list branch.
     */
    void getRequest() {
        HttpRequest.intance().setBodyParameter("userId", id);
        HttpRequest.intance().setBodyParameter("appId", "1001");
        HttpRequest.intance().setBodyParameter("categoryId", "0");
        HttpRequest.intance().setBodyParameter("id", "0");
        HttpRequest.intance().getRequest(this, HttpMethod.GET, 1, "http://api.newsapp.example/hgmncms/v4/myPhoto/setShareCategory",
                "getquan2.txt", this);
    }
}
