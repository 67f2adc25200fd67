/*
 * Shows a pull-to-refresh list of live posts for one topic, fetched ten at a time from the live
 * story service with userType "admin" and drawn through Live_admin_Aapter. Requests are assembled
 * on the shared HttpRequest instance, and their replies return to onSucess or onFail tagged with
 * the op code that was sent. onSucess merges the page into newsList by op and posts message 1 to
 * redraw. While the fragment is visible, runnable fires every 3 seconds and posts message 0, which
 * asks for items relative to the first shown id. The inflated view is kept and reused across view
 * recreation.
 */
package hg.zp.mengnews.application.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.adapter.Live_admin_Aapter;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_Live_Pic_Text extends Fragment implements View.OnClickListener, OnRequestListener {


    private FragmentActivity ctx; // 上下文
    private View layout;
    /**
     * Read from the "topicId" argument and left empty only when no arguments bundle exists; it
     * goes into every request and into the file name passed with it.
     */
    private String topicId;

    PullRefreshRecyclerView listview_category;
    TextView tv;
    Live_admin_Aapter newslist_adapter;
    /**
     * The adapter holds this same list, so changes made in onSucess show up after
     * notifyDataSetChanged; its first id drives refresh and polling, and its last id drives
     * loading more.
     */
    List<LiveBean.LiveCommentBean> newsList = new ArrayList<>();
    /**
     * Only the latest parsed page, replaced on each reply that has items.
     */
    List<LiveBean.LiveCommentBean> data_newsList = new ArrayList<>();
    LiveBean newsSlideList = new LiveBean();

    /**
     * Passed with each request and returned in the callback to pick the merge mode; FIRST_LOADING
     * and REFREST both send op "1" to the server.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    private final int count = 10; // 分页中每一页的个数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        topicId = getArguments() != null ? getArguments().getString("topicId") : "";
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once; when the fragment's view is recreated, the cached view is
        // removed from its former parent, because Android will not add a view that already has
        // one.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_live_pic_text, null);
            initWidget();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }


    public void initWidget() {

        listview_category = layout.findViewById(R.id.listview_category);

        newslist_adapter = new Live_admin_Aapter(ctx, newsList);
        listview_category.setAdapter(newslist_adapter);

        // 设置上拉和下拉的监听
        listview_category.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<RecyclerView> refreshView) {
                // Pulling down with items refreshes from the first id; with none it does a first
                // load with storyId "0".
                if (newsList.size() > 0) {
                    getRequest(REFREST, newsList.get(0).id);
                } else {
                    getRequest(FIRST_LOADING, "0");
                }

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<RecyclerView> refreshView) {
                // Pulling up pages on from the last item's id with op "-1".
                if (newsList.size() > 0) {
                    getRequest(MORE,
                            newsList.get(newsList.size() - 1).id);
                } else {
                    getRequest(FIRST_LOADING, "0");
                }
            }
        });
        // 设置上拉和下拉的label
        initIndicator();


    }

    /**
     * 设置header上拉和下拉时的属性
     */
    private void initIndicator() {
        ILoadingLayout startLabels = listview_category
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview_category.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 加载时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Called from onCreate, so the first request and, when visible, the 3-second polling start
     * before the list view exists.
     */
    public void initData() {
        // Cleared before the first request is sent, so the first-load reply fills an empty list.
        newsList.clear();
        getAgencyInfo();
        // The visible hint defaults to true, so polling begins here unless it was set false before
        // onCreate.
        if (getUserVisibleHint()) {
            handler.post(runnable);
        }
    }

    /**
     * 首次加载列表
     **/
    private void getAgencyInfo() {
        // Exceptions while sending the first request are dropped, leaving the list empty until a
        // pull or poll succeeds.
        try {
            getRequest(FIRST_LOADING, "0");
        } catch (Exception e) {
        }

    }


    /**
     * Each parameter is set separately on the one shared HttpRequest instance and then sent by
     * getRequest, so they must all be set first; the file name passed along is built from topicId,
     * for example "livecomment7.txt" for topicId "7".
     */
    private void getRequest(int op, String postid) {

        HttpRequest.intance()
                .setQueryStringParameter("topicId", topicId);
        HttpRequest.intance()
                .setQueryStringParameter("storyId", postid);
        HttpRequest.intance()
                .setQueryStringParameter("userType", "admin");
        // FIRST_LOADING and REFREST map to op "1" and MORE to "-1"; an unknown op code sets no op
        // parameter here.
        if (op == FIRST_LOADING) {
            HttpRequest.intance()
                    .setQueryStringParameter("op", "1");
        } else if (op == REFREST) {
            HttpRequest.intance()
                    .setQueryStringParameter("op", "1");
        } else if (op == MORE) {
            HttpRequest.intance()
                    .setQueryStringParameter("op", "-1");

        }
        // The page size 10 becomes the string "10".
        HttpRequest.intance().setQueryStringParameter("pageSize", count + "");
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, op,
                "http://api.example/cms/v1/LiveStory", "livecomment" + topicId + ".txt", this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSucess(int op, String result) {

        // An empty or null reply is skipped, though the refresh indicator is still ended below.
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            Type type = new TypeToken<LiveBean>() {
            }.getType();
            newsSlideList = gson.fromJson(result, type);
            // A page without items leaves the list and the screen unchanged.
            if (newsSlideList.news.size() != 0) {
                newsSlideList = gson.fromJson(result, type);
                data_newsList = newsSlideList.news;
                if (data_newsList.size() > 0) {
                    // First load replaces, more appends, refresh prepends in reply order; for
                    // example [P,Q] refreshed with [R] becomes [R,P,Q], and loading more with
                    // [S,T] gives [R,P,Q,S,T].
                    switch (op) {
                        case FIRST_LOADING:
                            newsList.clear();
                            newsList.addAll(data_newsList);
                            break;
                        case MORE:
                            newsList.addAll(data_newsList);
                            break;
                        case REFREST:
                            newsList.addAll(0, data_newsList);
                            break;
                        default:
                            break;
                    }
                    // The adapter is redrawn through handler message 1 rather than directly here.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

        }
        listview_category.onRefreshComplete();
    }

    @Override
    public void onFail(int op, String error) {
        // Since the first request leaves from onCreate, a failure may arrive before the list view
        // has been found.
        if (listview_category != null) {
            listview_category.onRefreshComplete();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached layout is detached so that it can be attached again later, and polling stops
        // when the view goes away.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Becoming visible restarts the chain after removing any pending one, so only one
            // chain runs; becoming hidden stops it; exceptions are swallowed.
            if (getUserVisibleHint()) {
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            } else {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread creating the
     * fragment; what 0 issues a poll from the first id or a first load when the list is empty, and
     * what 1 redraws and ends the refresh indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (newsList.size() > 0) {
                        getRequest(REFREST,
                                newsList.get(0).id);
                    } else {
                        getRequest(FIRST_LOADING, "0");
                    }

                }
                break;
                case 1: {
                    newslist_adapter.notifyDataSetChanged();
                    listview_category.onRefreshComplete();
                }
                break;
                default: {
                }
            }
        }
    };
    /**
     * Schedules its next run before sending the poll message, giving one request every 3000 ms
     * until removeCallbacks, regardless of whether earlier replies have come back.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // 每3秒轮询一次最新数据
            handler.postDelayed(this, 3000);
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);

        }
    };
}
