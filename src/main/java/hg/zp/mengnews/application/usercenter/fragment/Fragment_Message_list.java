/*
 * Shows the user's chat messages in a pull-to-refresh list filled from an HTTP request. onCreate
 * reads the user id from the arguments. onCreateView inflates the layout once, wires up the
 * adapter and refresh labels, and starts the first load. Pulling down or becoming visible again
 * reloads the list, while pulling up only stops the spinner. Replies arrive in onSucess or onFail
 * with the request code given to getRequest, and first-load replies clear tiesList before showNews
 * appends the parsed messages.
 */
package hg.zp.mengnews.application.usercenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.adaper.Friend_chatlist_Aapter;
import hg.zp.mengnews.application.usercenter.bean.Friend_Message_Beans;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 聊天消息列表
 */

public class Fragment_Message_list extends Fragment implements OnRequestListener {

    PullRefreshRecyclerView listview_ties;

    private Activity ctx;
    private View layout;
    String uid;
    /**
     * Backing list passed to the adapter; it is cleared and appended to in place, never
     * reassigned.
     */
    List<Friend_Message_Beans.Message_Bean> tiesList = new ArrayList<>();       //消息列表
    Friend_chatlist_Aapter tieslist_adapter;
    Friend_Message_Beans bean;
    /**
     * Request codes matched in onSucess; FIRST_LOADING replaces the list and MORE appends to it.
     */
    private final int FIRST_LOADING = 0, MORE = 1, REFREST = 2;
    private final int count = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // uid stays null without arguments; it goes into the userId query parameter and the
            // request's file name.
            uid = bundle.getString("userId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and reuses the view on later calls; the friend-list layout resource is
        // used here, so it must contain listview_category.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(
                    R.layout.fragment_friendlist, null);
            initWidget();
            initIndicator();
        } else {
            // A reused view may still sit in its old container; removing it first avoids Android's
            // IllegalStateException when a view with a parent is added again.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    public void initWidget() {
        listview_ties = (PullRefreshRecyclerView) layout.findViewById(R.id.listview_category);
        tieslist_adapter = new Friend_chatlist_Aapter(ctx, tiesList);
        listview_ties.setAdapter(tieslist_adapter);
        listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Stamps the pull header with the current date and time, then reloads the list.
                String label = DateUtils.formatDateTime(ctx,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新标题
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getRequest(FIRST_LOADING, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up never loads more here; it only ends the refresh state so the footer does
                // not keep spinning.
                listview_ties.onRefreshComplete();
            }
        });
        // Starts the first load as soon as the widgets exist, once per inflated view.
        getRequest(FIRST_LOADING, 1);
    }

    /**
     * 获取聊天消息列表
     */
    private void getRequest(int what, int page) {
        // Sets fixed app, channel and type parameters and the user id before the GET; the what
        // code returns as requestCode to onSucess or onFail.
        HttpRequest.intance().    setQueryStringParameter("appid", "1001");
        HttpRequest.intance().   setQueryStringParameter("userId", uid);
        HttpRequest.intance().    setQueryStringParameter("channelid", "10011");
        HttpRequest.intance().    setQueryStringParameter("stype", "Chat");
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, what, "http://testapi.example/hgmncms/v1/UserMessage?", "messagelist"+uid+".txt", this);
    }

    /**
     * 初始化刷新标识
     */
    private void initIndicator() {
        // The (true, false) proxy changes only the pull-down header, and the (false, true) proxy
        // changes only the pull-up footer.
        ILoadingLayout startLabels = listview_ties
                .getLoadingLayoutProxy(true, false);// 刷新时
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview_ties.getLoadingLayoutProxy(
                false, true);// 加载时
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 加载时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
    }

    @Override
    public void onSucess(int requestCode, String result) {
        // An empty reply shows a retry toast and stops the spinner, leaving the list unchanged.
        if (!TextUtils.isEmpty(result)) {
            /*第二步解析数据*/
            switch (requestCode) {
                case FIRST_LOADING://首次打开刷新
                    // FIRST_LOADING and REFREST discard the shown messages first; MORE keeps them
                    // and appends.
                    tiesList.clear();
                    showNews(result, requestCode);
                    break;
                case REFREST://下拉刷新
                    tiesList.clear();
                    showNews(result, requestCode);
                    break;
                case MORE:
                    showNews(result, requestCode);
                    break;
            }
        } else {
            Toast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            listview_ties.onRefreshComplete();
        }
    }

    public void showNews(String result, int requestCode) {
        Gson gson = new Gson();
        bean = gson.fromJson(result,
                new TypeToken<Friend_Message_Beans>() {
                }.getType());

        // If the reply has no messages nothing is added, so a cleared list stays empty; the
        // adapter is still notified and the spinner stopped.
        if (bean != null && bean.message != null && !bean.message.isEmpty()) {//第三步更新界面
            tiesList.addAll(bean.message);
        }
        tieslist_adapter.notifyDataSetChanged();
        listview_ties.onRefreshComplete();

    }

    @Override
    public void onFail(int requestCode, String result) {
        // On failure the current messages stay on screen; only a toast is shown and the spinner
        // stopped.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        listview_ties.onRefreshComplete();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when shown again; with no onResume override, this, initWidget and pull-down are
        // the only things that trigger a load.
        if (!hidden)
            getRequest(FIRST_LOADING, 1);
    }

}
