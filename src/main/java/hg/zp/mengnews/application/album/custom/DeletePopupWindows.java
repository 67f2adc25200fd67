/*
 * Confirmation popup with two modes chosen at construction: deleting a photo category or removing
 * a friend, with the id for either passed as one string. Confirming a category delete posts that
 * id from an AsyncTask. On a zero code it reloads the user's categories through the shared
 * HttpRequest, whose onSucess callback refreshes the static list and adapter in ShowPhotos.
 * Confirming a friend removal sends one GET and closes the popup on success. Both paths read the
 * stored login id first and send nothing when it is empty.
 */
package hg.zp.mengnews.application.album.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.activity.ShowPhotos;
import hg.zp.mengnews.application.album.bean.UploadPhotosBean;
import hg.zp.mengnews.application.album.bean.showphotosbean;
import hg.zp.mengnews.application.news.bean.RegResBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import org.apache.http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class DeletePopupWindows extends PopupWindow implements View.OnClickListener, OnRequestListener {

    /**
     * True selects category deletion and its warning text; false selects friend removal.
     */
    boolean issubs = true;
    /**
     * Either the category id or the friend id from the constructor, sent as a single value in both
     * modes.
     */
    String ids = "";
    String sUserID = "";
    Context ctx;
    /**
     * Reused on every delete run; lists is cleared first so the body carries only the current id.
     */
    List<UploadPhotosBean.imgsha1bean> lists = new ArrayList<>();
    UploadPhotosBean uploadimgsbean = new UploadPhotosBean();
    /**
     * Keeps the last parsed category list before it is copied into ShowPhotos.itemslist.
     */
    private List<showphotosbean> templist = new ArrayList<>();
    View contentView;
    TextView tv_cancel;
    TextView tv_confirm;
    TextView tv_warning;

    @SuppressWarnings("deprecation")
    public DeletePopupWindows(Context context, boolean isdelete, String pics) {
        super();
        this.ctx = context;
        this.issubs = isdelete;
        this.ids = pics;
        // 设置PopupWindow的View
        LayoutInflater inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm_popupwindow, null);
        tv_warning = (TextView) contentView.findViewById(R.id.tv_warning);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        if (issubs) {
            tv_warning.setText(ctx.getResources().getString(R.string.confirm_delete));
        } else {
            tv_warning.setText(ctx.getResources().getString(R.string.delete_friend));
        }
        this.setContentView(this.contentView);
        this.setWidth(AppApplication.screenWidth);
        // 280 density-independent pixels converted to pixels, e.g. 840 px at density 3.0.
        this.setHeight((int) (280 * AppApplication.density));
        this.setFocusable(true);
        this.update();
        // A background lets outside touches dismiss the popup, and the fully transparent color
        // leaves only the layout visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (issubs) {
                    sUserID = SPUtils.getString(ctx, "loginid", "");
                    // With no login id nothing is sent and the popup stays open.
                    if (sUserID.equals("")) return;
                    new deletePicsTask().execute();
                } else {
                    //删除好友
                    getRequest(3);
                }
                break;
            default:
                break;
        }
    }

    class deletePicsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // The single entry's id is the whole ids string.
            UploadPhotosBean.imgsha1bean bean = new UploadPhotosBean.imgsha1bean();
            bean.id = ids;
            lists.clear();
            lists.add(bean);
            uploadimgsbean.userId = sUserID;
            uploadimgsbean.lists = lists;
            String deleteUrl = "http://news-api.example/hgmncms/v4/myPhoto/delCategory";
            // Runs off the main thread; any exception inside postText comes back as an empty
            // string.
            return postText(deleteUrl, uploadimgsbean);
        }

        // 后台线程执行完毕后在主线程执行
        @Override
        protected void onPostExecute(String temp) {
            super.onPostExecute(temp);
            // 提示、关闭和刷新在主线程
            if (TextUtils.isEmpty(temp)) {
                VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.savefail), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only code 0 counts as success: the popup closes and request 2 fetches the category
            // list again so the screen reflects the deletion.
            if (JSONObject.parseObject(temp).getInteger("code") == 0) {
                VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.saveSucess), Toast.LENGTH_SHORT).show();
                dismiss();
                getRequest(2);
            } else {
                VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.savefail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String postText(String postUrl, UploadPhotosBean content) {
        try {
            MyPostRequest request = new MyPostRequest(ctx, postUrl, content);
            HttpResponse json = request.post();
            return request.ReponseExcuse(json);
        } catch (Exception e) {
            return "";
        }
    }

    public void show(View view) {
        // Centered in the window that holds the given view, whatever the view's own position.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Each state puts query parameters on the shared HttpRequest instance and then issues a GET
     * tagged with that state, so onSucess can tell replies apart by requestCode. Without a stored
     * login id it returns before sending anything.
     */
    private void getRequest(int state) {
        String loginuser = SPUtils.getString(ctx, "loginid", "");
        if (loginuser.equals("")) return;
        if (state == 1) {
            HttpRequest.intance().setQueryStringParameter("appId", "1001");
            HttpRequest.intance().setQueryStringParameter("userId", loginuser);
            HttpRequest.intance().setQueryStringParameter("ids", ids);
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, state, "http://news-api.example/hgmncms/v4/myPhoto/getCategory?", "shanxiangce.txt", this);
        } else if (state == 2) {
            HttpRequest.intance().setQueryStringParameter("userId", loginuser);
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, state, "http://news-api.example/hgmncms/v4/myPhoto/getCategory?", "showphotos.txt", this);
        } else if (state == 3) {
            HttpRequest.intance().setQueryStringParameter("userId", loginuser);
            HttpRequest.intance().setQueryStringParameter("friendId", ids);
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, state, "http://test-api.example/hgmncms/v1/UserFriend?", "deletefriend.txt", this);
        }
    }

    @Override
    public void onSucess(int requestCode, String json) {
        switch (requestCode) {
            case 1:
                try {
                    if (TextUtils.isEmpty(json)) return;
                    RegResBean regresbean = new Gson().fromJson(json, new TypeToken<RegResBean>() {
                    }.getType());
                    if (regresbean.code == 0) {
                        VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.saveSucess), Toast.LENGTH_SHORT).show();
                        dismiss();
                        getRequest(2);
                    } else {
                        VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.savefail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    // An empty reply leaves the current list as it is.
                    if (TextUtils.isEmpty(json)) return;
                    templist = JSON.parseArray(json, showphotosbean.class);
                    // The same list object is kept and only its contents change before the adapter
                    // is told to redraw.
                    ShowPhotos.itemslist.clear();
                    ShowPhotos.itemslist.addAll(templist);
                    ShowPhotos.adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                break;
            case 3:
                // On a non-zero code the popup stays open, so the user can confirm again.
                RegResBean regresbean = new Gson().fromJson(json, new TypeToken<RegResBean>() {
                }.getType());
                if (regresbean.code == 0) {
                    VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.delete_friend_sucess), Toast.LENGTH_LONG).show();
                    dismiss();
                } else {
                    VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.delete_friend_false), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onFail(int requestCode, String error) {
    }
}
