/*
 * Shows a user's friends in a pull-to-refresh list that fetches pages of twelve entries over HTTP.
 * onCreate takes the user id from the fragment arguments, and onCreateView inflates the layout
 * once and wires up the list, the adapter and the refresh labels. Pulling down, resuming or
 * becoming visible again requests page 1. Pulling up requests the next page only when the list
 * holds a whole number of pages. Replies arrive in onSucess or onFail with the request code given
 * to getRequest, and first-load replies clear tiesList before showNews appends the parsed friends
 * and notifies the adapter.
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
import hg.zp.mengnews.application.usercenter.adaper.Friend_list_Aapter;
import hg.zp.mengnews.application.usercenter.bean.Friend_Message_Beans;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 好友列表
 */

public class Fragment_Friendlist extends Fragment implements OnRequestListener {

    PullRefreshRecyclerView listview_ties;

    private Activity ctx;
    private View layout;
    String uid;
    String friendid;
    /**
     * Backing list handed to the adapter in initWidget; it is only cleared and appended to in
     * place, never reassigned.
     */
    List<Friend_Message_Beans.Message_Bean> tiesList = new ArrayList<>();       //好友列表
    Friend_list_Aapter tieslist_adapter;
    Friend_Message_Beans bean;
    /**
     * Request codes passed to getRequest and matched in onSucess; FIRST_LOADING replaces the list
     * and MORE appends to it.
     */
    private final int FIRST_LOADING = 0, CLICK_ADD = 3, CLICK_ADD_refuse = 4, MORE = 1, REFREST = 2;
    /**
     * Page size, sent as pageSize and used to work out the next page index when loading more.
     */
    private final int count = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // uid stays null when no arguments were set; it is sent as the userId parameter and
            // built into the request's file name.
            uid = bundle.getString("userId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and kept in layout, so coming back to this fragment
        // reuses the same list and data.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(
                    R.layout.fragment_friendlist, null);
            initWidget();
            initIndicator();
        } else {
            // A reused view may still be attached to its old container; detaching it avoids the
            // IllegalStateException Android throws when adding a view that already has a parent.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    public void initWidget() {
        listview_ties = (PullRefreshRecyclerView) layout.findViewById(R.id.listview_category);
        tieslist_adapter = new Friend_list_Aapter(ctx,tiesList);
        listview_ties.setAdapter(tieslist_adapter);
        listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Stamps the pull header with the current date and time, then reloads page 1.
                String label = DateUtils.formatDateTime(ctx,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新标题
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getRequest(FIRST_LOADING, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Works out the next page from the number of loaded items: with 12 items, 12/12
                // gives 1, plus 1 gives page 2, and 24 items give page 3. With fewer than 12 items
                // page is forced to 1 and becomes 2, but a count not divisible by 12 means the
                // last page came back short, so the spinner just stops without a request.
                if (tiesList.size() > 0) {
                    int page = tiesList.size() / count;
                    if (page == 0)
                        page = 1;
                    page += 1;
                    if (tiesList.size() % count != 0) {
                        listview_ties.onRefreshComplete();
                    } else {
                        getRequest(MORE, page);
                    }
                } else {
                    // With an empty list there is nothing to page from, so the pull-up spinner is
                    // only stopped.
                    listview_ties.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 获取好友列表
     */
    private void getRequest(int what, int page) {
        // Sets the user id and paging parameters before the GET; the what code comes back as
        // requestCode to onSucess or onFail, with this fragment as the listener.
        HttpRequest.intance().setBodyParameter("userId", uid);
        HttpRequest.intance().setQueryStringParameter("pageSize", "" + count);
        HttpRequest.intance().setQueryStringParameter("pageIndex", "" + page);
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, what, "http://testapi.example/hgmncms/v1/UserFriend?", "friendlist"+uid+".txt", this);
    }

    /**
     * 初始化刷新标识
     */
    private void initIndicator() {
        // getLoadingLayoutProxy(true, false) targets only the pull-down header, and (false, true)
        // targets only the pull-up footer.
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
        // An empty reply shows a retry toast and stops the spinner, leaving the list as it was.
        if (!TextUtils.isEmpty(result)) {
            /*第二步解析数据*/
            switch (requestCode) {
                case FIRST_LOADING://首次打开刷新
                    // FIRST_LOADING and REFREST drop the shown friends before the new page is
                    // added; MORE keeps them and appends.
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

        // When the reply has no friends nothing is added, so after a first load that cleared the
        // list the screen shows empty; the adapter is notified and the spinner stopped in every
        // case.
        if (bean != null && bean.friends != null && !bean.friends.isEmpty()) {//第三步更新界面
            tiesList.addAll(bean.friends);
        }
        tieslist_adapter.notifyDataSetChanged();
        listview_ties.onRefreshComplete();

    }


    @Override
    public void onFail(int requestCode, String result) {
        // On failure the current list is kept; only a toast is shown and the spinner stopped.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        listview_ties.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, which also serves as the first load, since initWidget
        // starts no request.
        getRequest(FIRST_LOADING, 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads page 1 each time the fragment is shown again after being hidden.
        if (!hidden)
            getRequest(FIRST_LOADING, 1);
    }

}
